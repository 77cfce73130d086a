package app.api;

import com.brarevio.lottery.model.VipcLoginUserModel;
import com.google.gson.JsonObject;

import d.a.g_2;

import g.b_2;

import g.s.a_2;
import g.s.c_2;
import g.s.e_2;
import g.s.f_2;
import g.s.m;
import g.s.q;
import g.s.r;

public interface AuthApi {

    /**
     * Each endpoint path is relative, and every value the request needs comes from a method
     * argument.
     */
    @f_2("v2/auth/login/{third}")
    g_2<VipcLoginUserModel> loginByThird(
            @q("third") String third,
            @r("app") String app,
            @r("pf") String pf,
            @r("code") String code);

    @m("auth/login")
    b_2<VipcLoginUserModel> loginWithJson(@a_2 JsonObject payload);

    /**
     * fetchUserInfo sends only nutk, so nutk must already be set when this is called.
     */
    @m("user/info")
    @e_2
    b_2<VipcLoginUserModel> fetchUserInfo(@c_2("nutk") String nutk);
}
