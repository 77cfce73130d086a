// Stand-in for Logger 1.x's Settings (com.orhanobut.logger, not served by any registry): the log level Logger keeps to.
package com.orhanobut.logger;

public final class Settings {
    private LogLevel logLevel = LogLevel.FULL;

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }
}
