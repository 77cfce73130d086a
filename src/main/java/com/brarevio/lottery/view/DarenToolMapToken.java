/*
 * Captures BaseDataModel of a string-to-object map as a full generic type for Gson parsing.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 用于gson转换
 */
class DarenToolMapToken extends TypeToken<BaseDataModel<Map<String, Object>>> {
    DarenToolMapToken(DarenToolView view) {}
}
