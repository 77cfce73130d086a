/*
 * Gson type token that captures BaseDataModel<Object> so the generic type stays readable at
 * runtime.
 */
package com.brarevio.lottery.view;

import com.brarevio.lottery.model.BaseDataModel;
import com.google.gson.reflect.TypeToken;

class BaseDataObjectTypeTokenA extends TypeToken<BaseDataModel<Object>> {
	BaseDataObjectTypeTokenA(DarenToolView view) {
		super();
	}
}
