package com.brarevio.lotteryman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MemberInfo;
import com.brarevio.lottery.model.StatusModel;
import com.brarevio.lottery.model.UserModel;
import com.brarevio.lottery.model.VipcLoginUserModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiServices;
import retrofit2.Response;

/**
 * The app's own clients (HttpHelper and the Retrofit services of ApiServices) against its fixed https URLs, answered
 * by the stand-in backend (stubs/server): register, log in, member info with the session token.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private static String smsCode(String phone) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.outbox")), StandardCharsets.UTF_8)) {
            if (line.startsWith(phone + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private static JsonObject loginParams(String phone, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("mobile", phone);
        params.addProperty("password", password);
        params.addProperty("pf", "app");
        params.addProperty("fr", "daren");
        params.addProperty("appId", "daren");
        return params;
    }

    @Test
    public void registerLogInAndReadMemberInfo() throws Exception {
        HttpHelper http = HttpHelper.getInstance(RuntimeEnvironment.getApplication());
        String phone = String.format("139%08d", System.nanoTime() % 100000000L);

        // RegisterActivity: device id, then the SMS code
        BaseDataModel<StatusModel> did = ApiServices.INSTANCE.getNetworkServiceInterface().getPhoneStatus().blockingFirst();
        BaseDataModel<StatusModel> sent = ApiServices.INSTANCE.getNetworkServiceInterface()
                .getValidateCode(phone, "", "" + AppUtil.getClientId(), did.model.getD()).blockingFirst();
        assertEquals(sent.msg, 0, sent.status);

        JSONObject register = new JSONObject();
        register.put("mobile", phone);
        register.put("password", "secret77");
        register.put("messageCode", smsCode(phone));
        register.put("pf", "android");
        register.put("fr", "daren");
        register.put("appId", "daren");
        VipcLoginUserModel registered = LotteryManApplication.gson.fromJson(
                http.postRaw(ApiUrls.getAuthRegisterUrl(), register.toString()), VipcLoginUserModel.class);
        assertEquals(phone, registered.mobile);

        // LoginHelper: passport login, then the DR session
        Response<VipcLoginUserModel> wrong = ApiServices.INSTANCE.getVipcLoginService()
                .loginWithJson(loginParams(phone, "secret78")).execute();
        assertFalse(wrong.isSuccessful());
        assertEquals(400, new JSONObject(wrong.errorBody().string()).getInt("statusCode"));

        VipcLoginUserModel login = ApiServices.INSTANCE.getVipcLoginService()
                .loginWithJson(loginParams(phone, "secret77")).execute().body();
        assertEquals(registered._id, login._id);

        Map<String, String> params = new HashMap<>();
        params.put("uid", login._id);
        params.put("utk", login.utk);
        params.put("nutk", login.nutk);
        BaseDataModel<UserModel> user = LotteryManApplication.gson.fromJson(http.post(ApiUrls.getAccountLoginUrl(), params),
                new TypeToken<BaseDataModel<UserModel>>() {}.getType());
        assertEquals(0, user.status);
        AppUtil.saveAdditionInfo(user.addition);
        assertFalse(LotteryManApplication.serverUrl.isEmpty());

        // UserCenterFragment: member info with the token HttpHelper adds
        BaseDataModel<MemberInfo> member = LotteryManApplication.gson.fromJson(http.post(ApiUrls.getMemberUrl()),
                new TypeToken<BaseDataModel<MemberInfo>>() {}.getType());
        assertEquals(0, member.status);
        assertEquals(user.model.name, member.model.name);
    }

    @Test
    public void unknownTokenEndsTheSession() {
        LotteryManApplication.serverUrl = "no-such-token";
        String reply = HttpHelper.getInstance(RuntimeEnvironment.getApplication()).post(ApiUrls.getMemberUrl());
        assertTrue(reply, reply.contains("\"status\":103"));
        assertEquals("", LotteryManApplication.serverUrl);
    }
}
