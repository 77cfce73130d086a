/*
 * Sets the bar title from the passed GameModel's name, falling back to 更多推荐 when the model or its
 * name is missing, and enables the up arrow; the content itself comes from activity_get_more_post.
 */
package com.brarevio.lotteryman.activities;

import android.os.Bundle;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lotteryman.R;

/**
 * Hosts GetMorePostFragment, which reads "game_model" and "boolean" (focus only) from this
 * activity's intent.
 */
public class GetMorePostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_more_post);
        GameModel gameModel = getIntent().getParcelableExtra("game_model");
        setActionBarTitle(gameModel != null && gameModel.gameName != null ? gameModel.gameName : "更多推荐");
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
