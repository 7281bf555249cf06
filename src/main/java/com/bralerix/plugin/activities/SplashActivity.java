package com.bralerix.plugin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ikeyboard.theme.dead_head.R;
import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.bralerix.plugin.managers.StateManager;

/**
 * Shown while the keyboard is missing: it says the keyboard is needed and its button opens the
 * keyboard's store page. Once the keyboard is installed, resuming it opens the home page.
 */
@BaseActivity.PageName("page_splash")
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateManager.getState(null).action();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!(ImeStateManager.getInstance().getState(this) instanceof NotInstalledState)) {
            startActivity(new Intent(this, ThemeActivity.class));
            finish();
        }
    }
}
