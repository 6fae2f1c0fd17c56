/*
 * Lists the installed apps so the user can request an icon for one by email. onCreate first parses
 * the appfilter XML on the main thread into a map from package name to drawable name. It then
 * shows a progress dialog and loads the installed packages into appList on a background thread.
 * Message 1 to the handler brings control back to the main thread, where initRcy builds the
 * adapter from the list, the map and the parse result, then dismisses the dialog. Tapping an app
 * that has a launch intent opens a mail composer prefilled with an item line for it.
 */
package com.dravefen.icon.one;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends AppCompatActivity {
    private RelativeLayout rlContent;
    /**
     * Matches text like ComponentInfo{com.a/com.a.Main}: group 1 is the package up to the first
     * slash (com.a) and group 2 is the activity class (com.a.Main).
     */
    private static Pattern componentPattern = Pattern.compile("ComponentInfo\\{([^/]+?)/(.+?)\\}");
    RecyclerView rcy;
    private List<AppInfo> mInfos = new ArrayList<>();
    private ArrayList<Object> list;
    private List<AppInfo> appList = new ArrayList<>();//初始化用于存储应用对象的集合。
    /**
     * Keys are package names taken from the components and values are drawable names. A package
     * listed twice keeps the last drawable read.
     */
    private Map<String, String> appPackageNameMap = new HashMap<>();
    private ProgressDialog mDialog;
    /**
     * Runs on the main thread; message 1 means the app list is complete and the list view can be
     * built, unless the screen has been destroyed meanwhile.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!getSupportFragmentManager().isDestroyed()) {
                        initRcy();
                    }
                    break;
            }
        }
    };
    /**
     * True only when parseAppFilter reached the end of the XML without an exception. The adapter
     * receives it together with the map.
     */
    boolean configIsFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtils.setWindowStatusBarColor(FeedBackActivity.this, R.color.colorPrimary);
        rcy = (RecyclerView) findViewById(R.id.rcy_list);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);

        // Parsing finishes before the loader thread starts, so the map is complete before initRcy
        // can hand it to the adapter.
        configIsFinish = parseAppFilter();

        mDialog = ProgressDialog.show(this, "老板稍等哒", "正在拼命加载APP列表哦~", true);
        // The main thread does not read appList until message 1 arrives, and that message is sent
        // only after getAppList returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAppList();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Walks the pull events of the XML. Items with no drawable, no component, or a component that
     * does not match componentPattern are skipped, and each skip must advance the parser itself
     * before continuing, or the loop would see the same event again. The method returns true at
     * END_DOCUMENT and false on any exception, and the finally block closes the parser in both
     * cases.
     */
    private boolean parseAppFilter() {
        XmlResourceParser xmlPullParser = null;
        try {
            xmlPullParser = getResources().getXml(R.xml.appfilter);
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("item".equals(xmlPullParser.getName())) {
                        String drawableName = xmlPullParser.getAttributeValue(null, "drawable");
                        if (TextUtils.isEmpty(drawableName)) {
                            eventType = xmlPullParser.next();
                            continue;
                        }
                        String component = xmlPullParser.getAttributeValue(null, "component");
                        if (TextUtils.isEmpty(component)) {
                            eventType = xmlPullParser.next();
                            continue;
                        }
                        Matcher matcher = componentPattern.matcher(component);
                        if (!matcher.matches()) {
                            eventType = xmlPullParser.next();
                            continue;
                        }
                        MLog.e("data_item", "item:" + matcher.group(1));
                        // For example, component ComponentInfo{com.a/com.a.Main} with drawable
                        // a_icon stores com.a mapped to a_icon.
                        appPackageNameMap.put(matcher.group(1),drawableName);
                    }
                }
                eventType = xmlPullParser.next();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (xmlPullParser != null) {
                xmlPullParser.close();
            }
        }
    }

    private void getAllApp() {
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        pm.queryIntentActivities(mainIntent, 0);
    }

    /**
     *
     * 获取当前手机里的应用列表
     */
    private void getAppList() {
        // Covers every package returned by getInstalledPackages, system apps included. The launch
        // intent is null for packages without a launcher entry, and the click handler uses that
        // null to reject the item.
        AppInfo app;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);//得到当前手机中所有的应用集合
        for (PackageInfo packageInfo : packages) {
            app = new AppInfo();
            app.setName(packageInfo.applicationInfo.loadLabel(pm)
                    .toString());//封装每一个应用的名称
            app.setPackageName(packageInfo.packageName);//包名
            app.setIcon(packageInfo.applicationInfo.loadIcon(pm));//图片对象
            app.setAppIntent(pm.getLaunchIntentForPackage(packageInfo.packageName));//封装跳转的意图对象
            // A nonzero result of masking with FLAG_SYSTEM marks the package as part of the system
            // image.
            if ((packageInfo.applicationInfo.flags &
                    ApplicationInfo.FLAG_SYSTEM) != 0) {
                app.setSystemAppFlag(true);//该项目是系统应用
            } else {
                app.setSystemAppFlag(false);//反之亦然
            }
            appList.add(app);//将我们获取的每一个应用对象封装到集合当中

        }
        MLog.e("debug","debug1");
    }

    /**
     * 初始化RCY
     */
    private void initRcy() {
        // Runs on the main thread, through the handler, after the background load has filled
        // appList.
        AppListAdapter adapter = new AppListAdapter(FeedBackActivity.this, appList, configIsFinish, appPackageNameMap);
        rcy.setLayoutManager(new LinearLayoutManager(FeedBackActivity.this));
        adapter.setRecyclerViewOnItemClickListener(new AppListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Only apps that have a launch intent can be reported; any other app gets a
                // Snackbar saying its icon cannot be changed.
                if ((appList.get(position) != null) & (appList.get(position).getAppIntent() != null)) {
                    MLog.e("app name", "name:" + appList.get(position).getName());
                    // SENDTO with mailto data targets mail apps. The subject and body both carry
                    // the name, the package and the component, wrapped as an item line with an
                    // empty drawable that is ready to paste into appfilter.
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setType("text/plain");
                    data.setData(Uri.parse("mailto:feedback@mail.example"));
                    data.putExtra(Intent.EXTRA_SUBJECT, "图标包反馈："
                            + "应用名：" + appList.get(position).getName()
                            + "\n应用包名：" + appList.get(position).getPackageName()
                            + "\nActivity:<item component=\"" + appList.get(position).getAppIntent().getComponent() + "\" drawable=\"\" />");
                    data.putExtra(Intent.EXTRA_TEXT, "应用名：" + appList.get(position).getName()
                            + "\n应用包名：" + appList.get(position).getPackageName()
                            + "\nActivity:<item component=\"" + appList.get(position).getAppIntent().getComponent() + "\" drawable=\"\" />");
                    data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(data);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(FeedBackActivity.this, "您没有安装邮件客户端.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(view, "当前应用不支持更换图标！", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            }

            @Override
            public boolean onItemLongClickListener(View view, int position) {

                return false;
            }
        });
        rcy.setAdapter(adapter);
        // The dialog stays up until the list is attached to the view.
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity when the screen is
        // destroyed before loading finishes.
        mDialog.dismiss();
        super.onDestroy();
    }
}
