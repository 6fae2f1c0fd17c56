/*
 * Builds the about screen: a collapsing toolbar with its title hidden, a floating button that
 * opens FeedBackActivity, a text that copies a fixed account string to the clipboard and then
 * tries to open a payment app by package name, and a GifView. The GifView plays one of four raw
 * animations, chosen at random each time the screen is created.
 */
package com.dravefen.icon.one;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class APPActivity extends AppCompatActivity {

    private GifView mGifView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        StatusBarUtils.setWindowStatusBarColor(APPActivity.this, R.color.colorPrimary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // Making both the expanded and the collapsed title colors transparent hides the toolbar
        // title in every scroll state.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(APPActivity.this, FeedBackActivity.class);
                startActivity(mIntent);
            }
        });

        TextView mTvAlipay = (TextView) findViewById(R.id.tv_alipay);
        mTvAlipay.setText(R.string.alipay_tips);

        mTvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payAccount = "13000000000";

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copy happens before the launch attempt, so the account string is on the
                // clipboard even when the app cannot be opened.
                clipboardManager.setText(payAccount);

                // Any exception from looking up or starting the app lands in the catch, which
                // tells the user the app is not installed. The toast is shown only after
                // startActivity returns.
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                    startActivity(intent);
                    Toast.makeText(APPActivity.this,"支付宝账号已经复制到粘贴板咯，请选择[转账]-[转到支付宝账户]长按将选择[粘贴]即可给我转账！再次感谢您的捐助！",Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Snackbar.make(v, "您没有安装支付宝！", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        mGifView = (GifView) findViewById(R.id.gif_view);

        Random mRandom = new Random();
        // nextInt(4) yields 0 to 3, so adding 1 gives 1 to 4; for example, 2 selects mdm2. The
        // default branch cannot be reached but keeps mMovieResId definitely assigned.
        int mPosition = mRandom.nextInt(4) + 1;
        int mMovieResId;
        switch (mPosition) {
            case 1:
                mMovieResId = R.raw.mdm1;
                break;
            case 2:
                mMovieResId = R.raw.mdm2;
                break;
            case 3:
                mMovieResId = R.raw.mdm3;
                break;
            case 4:
                mMovieResId = R.raw.mdm4;
                break;
            default:
                mMovieResId = R.raw.mdm1;
                break;
        }

        mGifView.setMovieResource(mMovieResId);
    }

}
