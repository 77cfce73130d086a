/*
 * Gson type token that captures a String-to-Object Map type for parsing JSON.
 */
package com.brarevio.lotteryman;

import java.util.Map;

class LoginMapToken extends com.google.gson.reflect.TypeToken<Map<String, Object>>
{

    LoginMapToken(LoginActivity loginactivity)
    {
    }
}
