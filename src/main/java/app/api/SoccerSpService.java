package app.api;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SoccerSpDataModel;

import d.a.g_2;

import g.b_2;

import g.s.f_2;

import java.util.Map;

/**
 * The two endpoints return different wrapper types, so callers cannot handle their results the
 * same way.
 */
public interface SoccerSpService {
    @f_2("ZuQiuSpList.action")
    g_2<BaseDataModel<SoccerSpDataModel>> fetchSoccerSp();

    @f_2("GetShieldWord.action")
    b_2<BaseDataModel<Map<String, String>>> fetchShieldWords();
}
