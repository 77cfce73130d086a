// Stand-in for Logger 1.x's LogLevel (com.orhanobut.logger, not served by any registry): FULL logs, NONE keeps quiet.
package com.orhanobut.logger;

public enum LogLevel {
    FULL, NONE
}
