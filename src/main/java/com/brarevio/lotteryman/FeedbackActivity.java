/*
 * Runs the in-app customer-service chat. It shows a paged message history from the server, lets
 * the user send text, emoticons and a picked image, and appends replies that arrive by broadcast.
 * onCreate fixes the call order AppInit, ViewInit, ViewListen, DataInit, because each step uses
 * the adapter or views made by an earlier one. Every displayed message lives in msgList, which the
 * FeedbackAdapter renders: history pages are inserted at its front, while sent messages, automatic
 * notices, welcome text and pushed replies are appended at its end. Paging state is set by
 * loadFeedbackList and read by the pull-to-refresh listeners, and each network call runs through
 * AppUtil.runAsyncTask.
 */
package com.brarevio.lotteryman;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.adapter.ViewPagerAdapter;
import com.brarevio.lottery.adapter.ExpressionGridAdapter;
import com.brarevio.lottery.adapter.FeedbackAdapter;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnPositionListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.FeedBackListModel;
import com.brarevio.lottery.model.FeedBackModel;
import com.brarevio.lottery.model.MsgModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.FileStreamUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.SmileUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewForFeedBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends com.brarevio.lotteryman.activities.BaseActivity implements View.OnClickListener {

    /**
     * Greeting appended as a service-side message by showWelcome, after the server reports page 1
     * or when the adapter calls back with a position.
     */
    private static String WELCOME_TEXT = "您好，请问有什么可以帮助您的？ \n ";

    private PullToRefreshViewForFeedBack pullToRefreshView;
    private ListView listView;
    private EditText inputEt;
    private Button postBtn;

    private View moreBtn;
    private View moreView;
    private View emoticonsNormal;
    private View emoticonsChecked;
    private LinearLayout faceContainer;
    private ViewPager viewPager;
    private ProgressBar headProgressBar;
    private FeedbackAdapter feedbackAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Names of SmileUtils fields in panel order; page i of the emoticon panel shows entries from
     * 20 * i onward.
     */
    private List<String> expressions;

    /**
     * Request parameters for loadFeedbackList; only the page key "pn" is put here, replacing the
     * previous page on each call, while sending text or images builds a separate map.
     */
    protected HashMap<String, String> params;
    protected Gson gson;
    protected ProgressDialog progressDialog;
    private String questionText = "";
    /**
     * Backing list shared with feedbackAdapter; each change here is followed by
     * notifyDataSetChanged so the ListView matches it.
     */
    private ArrayList<MsgModel> msgList = new ArrayList<MsgModel>();
    /**
     * Last parsed history response; convertFeedbacks reads the user avatar from it, so it must be
     * assigned before that conversion runs.
     */
    private BaseDataModel<FeedBackListModel> listResult = new BaseDataModel<FeedBackListModel>();
    /**
     * Page number reported by the server in the last successful history response, not the page
     * that was requested.
     */
    private int pageNum = 1;
    /**
     * Page requested by the next pull-to-refresh; set to the server's pn plus one when the
     * response says more remain.
     */
    private int nextPage = 1;
    /**
     * Cleared at the start of every history load and set again only when a response reports more
     * pages, so a pull during a load shows the no-more toast instead of starting a second request.
     */
    private boolean hasMore = false;
    /**
     * Order identifier taken from the launching intent's extras; when non-empty it prefills the
     * input box.
     */
    private String orderid = "";


    /**
     * Message what 0 hides the header progress bar; loadFeedbackList sends it at the end of its
     * result callback, including after a caught exception.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    headProgressBar.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * When LotteryManApplication.mainActivity is null, MainActivity is opened before this screen
     * finishes; otherwise the activity only finishes.
     */
    private void finishThis() {
        if (LotteryManApplication.mainActivity == null) {
            AppUtil.openActivity(FeedbackActivity.this, MainActivity.class, null);
            this.finish();
        } else {
            this.finish();
        }
    }

    protected void AppInit() {
        // Creates the adapter over msgList before ViewInit attaches it to the list; the adapter's
        // position callback appends another welcome message.
        setContentView(R.layout.activity_newfeedback);

        feedbackAdapter = new FeedbackAdapter(this, msgList);
        feedbackAdapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int pos) {
                showWelcome(pos);
            }
        });

        // A missing intent or bundle leaves orderid as the empty string, while a bundle without
        // the key sets it to null, so DataInit checks both cases.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                orderid = bundle.getString("orderid");
            }
        }

        @SuppressWarnings("deprecation")
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Cancels all notifications this app has shown, each time the chat screen is created.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

    }

    protected void DataInit() {
        // The first history load is started before the input is prefilled; the order id follows
        // the prefix with a trailing space, and the input box then takes focus.
        setActionBarTitle("在线客服");
        loadFeedbackList(1);

        if (null != orderid && !orderid.equals("")) {
            inputEt.setText("方案号:" + orderid + " ");
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.requestFocus();
        }
    }

    protected void ViewInit() {
        // Must run after AppInit, because it attaches feedbackAdapter, and before ViewListen and
        // DataInit, which use postBtn, pullToRefreshView and inputEt found here. The emoticon
        // panel starts closed, with the normal icon showing.
        pullToRefreshView = (PullToRefreshViewForFeedBack) findViewById(R.id.pullToRefreshView);
        headProgressBar = (ProgressBar) findViewById(R.id.head_progressBar);
        listView = (ListView) findViewById(R.id.listView);
        inputEt = (EditText) findViewById(R.id.textEt);
        postBtn = (Button) findViewById(R.id.postBtn);

        listView.setAdapter(feedbackAdapter);
        moreBtn = findViewById(R.id.btn_more);
        moreView = findViewById(R.id.more);
        emoticonsNormal = findViewById(R.id.iv_emoticons_normal);
        emoticonsChecked = findViewById(R.id.iv_emoticons_checked);
        emoticonsNormal.setVisibility(View.VISIBLE);
        emoticonsChecked.setVisibility(View.GONE);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        //表情list
        expressions = SmileUtils.fields;
        //初始化表情viewpager
        List<View> pageViews = new ArrayList<View>();
        // The page count rounds up: with 45 names, ceil(45 / 20f) = ceil(2.25) = 3 pages.
        for (int i = 0; i < Math.ceil(expressions.size() / 20f); i++) {
            pageViews.add(createExpressionPage(i));
        }
        viewPager.setAdapter(new ViewPagerAdapter<>(pageViews));

        emoticonsNormal.setOnClickListener(this);
        emoticonsChecked.setOnClickListener(this);
        moreBtn.setOnClickListener(this);

        inputEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the input scrolls to the newest message and closes the emoticon and more
                // panels.
                listView.setSelection(listView.getCount() - 1);
                moreView.setVisibility(View.GONE);
                emoticonsNormal.setVisibility(View.VISIBLE);
                emoticonsChecked.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
            }

        });

        inputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus resets the panels the same way as a tap; losing focus changes
                // nothing.
                if (hasFocus) {
                    emoticonsNormal.setVisibility(View.VISIBLE);
                    emoticonsChecked.setVisibility(View.GONE);
                    faceContainer.setVisibility(View.GONE);
                    moreView.setVisibility(View.GONE);
                }
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the message list closes the keyboard and panels; returning false
                // lets the list still handle the touch, so scrolling keeps working.
                hideAllPanels();
                return false;
            }
        });
    }

    protected void ViewListen() {
        postBtn.setOnClickListener(this);

        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh loads older history: it requests nextPage when the last response
                // reported more, otherwise it ends the refresh animation and says nothing more
                // exists.
                if (hasMore) {
                    loadFeedbackList(nextPage);
                } else {
                    pullToRefreshView.onRefreshComplete();
                    ToastUtil.showToast(FeedbackActivity.this, "没有更多了！");
                }
            }
        });

        pullToRefreshView.setOnLoadMoreListener(new OnConfirmListener() {

            @Override
            public void onConfirm() {
                // This listener reloads from the start: it resets both page counters, empties
                // msgList and requests page 1, but only when LotteryManApplication.serverUrl is
                // non-empty.
                if (!LotteryManApplication.serverUrl.equals("")) {
                    pageNum = 1;
                    nextPage = 1;
                    msgList.clear();
                    loadFeedbackList(1);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params and gson are created before the init steps because loadFeedbackList, started from
        // DataInit, uses both.
        params = new HashMap<String, String>();
        gson = new GsonBuilder().disableHtmlEscaping().create();
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through finishThis and is consumed; every other key returns false
        // without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return true;
        }
        return false;
    }

    private void registerPushReceiver() {
        // The null check keeps repeated onResume calls from registering a second receiver.
        if (null == pushReceiver) {
            try {
                pushReceiver = new PushReceiver();
                IntentFilter mFilter = new IntentFilter();
                // Listens only for the action from AppUtil.getBroadcastAction; PushReceiver then
                // filters on the intent's "action" extra.
                mFilter.addAction(AppUtil.getBroadcastAction());
                registerReceiver(pushReceiver, mFilter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void unregisterPushReceiver() {
        try {
            // Any exception is printed and swallowed so destruction continues.
            if (null != pushReceiver)
                unregisterReceiver(pushReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    PushReceiver pushReceiver = null;

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is registered in onResume but unregistered only here, so replies keep
        // arriving while the activity is paused.
        unregisterPushReceiver();
    }

    @Override
    protected void onResume() {

        registerPushReceiver();

        // LotteryManApplication.isFirstLaunch is true exactly while this screen is between
        // onResume and onPause.
        LotteryManApplication.isFirstLaunch = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        LotteryManApplication.isFirstLaunch = false;
        super.onPause();
    }

    /**
     * 接收客服回复的推送，并追加到消息列表
     */
    public class PushReceiver extends BroadcastReceiver {
        /**
         * Broadcasts without an "action" extra are ignored. For "actionpushinfofeedback", the
         * title and content extras become a service-side message appended to msgList, and the list
         * scrolls to the end. A missing extras bundle throws inside the try and is only printed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra("action");
            if (action == null) {
                return;
            }
            if (action.equals("actionpushinfofeedback")) {
                try {
                    Bundle bunle = intent.getExtras();
                    String title = bunle.getString("title");
                    String content = bunle.getString("content");
                    msgList.add(createPushMsg(title, content, false));
                    feedbackAdapter.notifyDataSetChanged();
                    listView.setSelection(msgList.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 19 equals the 0x13 request code passed by openImagePicker; a result without an intent or
        // a data URI is ignored.
        if (requestCode == 19 && null != intent) {
            Uri uri = intent.getData();
            if (uri != null) {
                handlePickedImage(uri);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The emoticon icon opens both the face panel and moreView and hides the keyboard, the
        // checked icon closes them again, and the more button closes everything before opening the
        // image picker.
        switch (v.getId()) {
            case R.id.postBtn:
                sendQuestion();
                break;
            case R.id.btn_more:
                hideAllPanels();
                openImagePicker();
                break;
            case R.id.iv_emoticons_normal:
                moreView.setVisibility(View.VISIBLE);
                emoticonsNormal.setVisibility(View.GONE);
                emoticonsChecked.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked:
                emoticonsNormal.setVisibility(View.VISIBLE);
                emoticonsChecked.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);

                break;

        }

    }

    /**
     * Requests one history page. The parameter shadows the pageNum field, which is updated from
     * the response instead. On success, converted messages are inserted at index 0 so older pages
     * sit above those already shown, and the list is positioned at the size of the inserted page,
     * which is the first previously shown item.
     */
    private void loadFeedbackList(final int pageNum) {
        params.put("pn", pageNum + "");
        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                // Runs before the request and blocks further refresh loads until a response sets
                // hasMore again.
                hasMore = false;
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(FeedbackActivity.this).post(ApiUrls.getPushListUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String str) {
                // Both refresh indicators end before parsing; the load-more indicator ends only
                // for page 1, the page that listener requests.
                pullToRefreshView.onRefreshComplete();
                if (pageNum == 1) {
                    pullToRefreshView.onLoadMoreComplete();
                }
                try {
                    // An empty body is treated as a network failure and also closes both progress
                    // indicators.
                    if (str.equals("")) {
                        ToastUtil.showToast(FeedbackActivity.this, getResources().getString(R.string.netwrong_str));
                        DialogUtil.dismissProgress(progressDialog);
                        headProgressBar.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // FeedbackListToken supplies the generic Type that gson parses into; a
                        // syntax error is logged and handled as a null result.
                        listResult = gson.fromJson(str, new FeedbackListToken(FeedbackActivity.this).getType());
                    } catch (JsonSyntaxException ex) {
                        Log.e("iws", "Feedback json转换错误 e:" + ex);
                        listResult = null;
                    }

                    // If parsing fails, listResult is cleared. It is also null when the body
                    // parses to JSON null.
                    if (listResult == null) {
                        ToastUtil.showGetDataError(FeedbackActivity.this);
                        return;
                    }

                    AppUtil.saveAdditionInfo(listResult.addition);

                    // Status 0 is success; any other status shows the server's msg text.
                    if (listResult.status == 0) {
                        FeedbackActivity.this.pageNum = listResult.model.pn;
                        // Example: pn = 2 with l = 3 sets pageNum to 2, nextPage to 3 and hasMore
                        // to true; l = 0 leaves hasMore false, so the next pull reports that
                        // nothing more exists.
                        if (listResult.model.l > 0) {
                            FeedbackActivity.this.nextPage = listResult.model.pn + 1;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        if (listResult.model.list != null) {
                            msgList.addAll(0, convertFeedbacks(listResult.model.list));
                        }

                        // When the server reports page 1, the welcome text is appended after the
                        // history and appears as the newest message.
                        if (FeedbackActivity.this.pageNum == 1) {
                            showWelcome(0);
                        }

                        feedbackAdapter.notifyDataSetChanged();
                        listView.setSelection(listResult.model.list.size());
                    } else {
                        ToastUtil.showToast(FeedbackActivity.this, listResult.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "acountdeatil e:" + e);
                }
                // Reached after success, after a non-zero status or after a caught exception, but
                // not after the two early returns above.
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void hideKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not the hidden state and
        // some view has focus, using that view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void sendQuestion() {
        // The trimmed text is kept in the questionText field because the background call and the
        // result callback both read it after this method returns.
        questionText = inputEt.getText().toString().trim();

        if (questionText.equals("")) {
            ToastUtil.showToast(FeedbackActivity.this, "请输入您的问题");
            return;
        }

        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                HashMap<String, String> pars = new HashMap<>();
                pars.put("content", questionText);
                return HttpHelper.getInstance(FeedbackActivity.this).post(ApiUrls.getReplyUrl(), pars);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String str) {
                // An empty body reports a network failure; an unparsable body returns without any
                // message.
                if (str.equals("")) {
                    ToastUtil.showToast(FeedbackActivity.this, getResources().getString(R.string.netwrong_str));
                    return;
                }

                BaseDataModel<Object> base = null;
                try {
                    base = gson.fromJson(str, new TypeToken<BaseDataModel<Object>>() {
                    }.getType());
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                if (base == null) {
                    return;
                }

                // Status 502 hides the keyboard and shows the server message without adding
                // anything to the chat; every other status counts as sent.
                if (base.status == 502) {
                    AppUtil.toggleSoftInput(FeedbackActivity.this, false);
                    ToastUtil.showToast(FeedbackActivity.this, base.msg);
                    return;
                }

                AppUtil.saveAdditionInfo(base.addition);

                inputEt.setText("");
                // The user's own message is appended first, then one automatic notice chosen by
                // login state and hour.
                msgList.add(buildServiceMsg(questionText, true));

                if (!LotteryManApplication.serverUrl.equals("")) {
                    Calendar cal = Calendar.getInstance();
                    int i = cal.get(Calendar.HOUR_OF_DAY);
                    // An HOUR_OF_DAY of 0 to 8 selects the off-hours notice. At 08:59 the hour is
                    // 8 and that notice is chosen; at 09:00 the hour is 9 and the submitted notice
                    // is added. An empty serverUrl selects the not-logged-in notice at any time.
                    if (i <= 8) {
                        msgList.add(buildServiceMsg("尊敬的用户您好！我们工作时间周一至周日9:00-24:00，非工作时间可以先提交问题，我们会在上班第一时间回复您，谢谢！", false));
                    } else {
                        msgList.add(buildServiceMsg("您的问题已提交，我们会尽快回复你，请稍后再刷新页面，谢谢！", false));
                    }

                } else {
                    msgList.add(buildServiceMsg("尊敬的用户您好！因你未登录我们无法与你联系，请登录或发送手机号码和问题我们会尽快与你联系谢谢！", false));
                }

                feedbackAdapter.notifyDataSetChanged();
                listView.setSelection(msgList.size());

                AppUtil.toggleSoftInput(FeedbackActivity.this, false);
            }
        });

    }

    /**
     * 隐藏所有面板
     */
    public void hideAllPanels() {
        // Returns the input area to its resting state; called on list touches and before the image
        // picker opens.
        hideKeyboard();
        moreView.setVisibility(View.GONE);
        emoticonsNormal.setVisibility(View.VISIBLE);
        emoticonsChecked.setVisibility(View.GONE);
        faceContainer.setVisibility(View.GONE);
    }

    public void openImagePicker() {
        Intent intent;
        // Below API 19 a generic image content chooser is used; from 19 on, a pick from external
        // media images. Both results come back to onActivityResult with request code 0x13.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 0x13);
    }

    /**
     * 生成对应页数的表情Grid，每页20个表情
     */
    private View createExpressionPage(int i) {

        // Builds page i of the emoticon panel from entries i * 20 up to (i + 1) * 20 or the list
        // end, plus a trailing delete entry.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        GridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> subList = new ArrayList<String>();
        // The end index is clamped to the list size: with 45 names, page 2 copies subList(40, 45),
        // which is five names.
        subList.addAll(expressions.subList(i * 20, (i + 1) * 20 > expressions.size() ? expressions.size() : (i + 1) * 20));
        /**
         * 单独添加一个“删除按钮”，方便对表情进行操作
         */

        subList.add("delete_expression");

        final ExpressionGridAdapter gridAdapter = new ExpressionGridAdapter(this, 1, subList);
        gv.setAdapter(gridAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String emotionName = (String) gridAdapter.getItem(position);

                try {
                    // Ordinary entries are field names of SmileUtils. The field's static String
                    // value is read by reflection and appended as smiley text. A name with no such
                    // public field throws, and the exception is only printed.
                    if (emotionName != "delete_expression") { // 看是否选中是最后一个删除按钮
                        Class clazz = Class.forName("com.brarevio.lottery.uitl.SmileUtils");
                        Field field = clazz.getField(emotionName);
                        inputEt.append(SmileUtils.getSmiledText(FeedbackActivity.this, (String) field.get(null)));
                    } else {
                        // The delete entry removes text before the cursor. If the text from the
                        // last '[' up to the cursor is a SmileUtils key, the whole key is removed;
                        // otherwise one character is. Example: with "ab[x]" and the cursor at 5,
                        // '[' is at 2, so "[x]" goes if it is a key, leaving "ab"; otherwise only
                        // "]" goes. With the cursor at 0, nothing changes.
                        if (!TextUtils.isEmpty(inputEt.getText())) {

                            int selectionStart = inputEt.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = inputEt.getText().toString().substring(0, selectionStart);
                                int lastIndexOf = body.lastIndexOf("[");// 获取最后一个补‘[’的位置
                                if (lastIndexOf != -1) {
                                    CharSequence cs = body.substring(lastIndexOf, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        inputEt.getEditableText().delete(lastIndexOf, selectionStart);
                                    else
                                        inputEt.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    inputEt.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        return view;
    }

    /**
     * Each call appends another copy of WELCOME_TEXT as a service message and scrolls to the end.
     */
    public void showWelcome(int pos) {
        msgList.add(buildServiceMsg(WELCOME_TEXT, false));

        feedbackAdapter.notifyDataSetChanged();

        listView.setSelection(msgList.size());
    }

    private MsgModel createPushMsg(String title, String content, boolean isMine) {
        // Pushed replies use the service name and the default icon; PushReceiver passes isMine as
        // false.
        return buildMsg("客服小妹", "default", isMine, title, "", "", content);
    }

    /**
     * Every locally built message gets style 6 with info.style 0, like converted history entries.
     * Its time is the current moment formatted by DateUtil, not a server time.
     */
    private MsgModel buildMsg(String cn, String imgId, boolean master, String title, String url, String img, String content) {
        MsgModel msg = new MsgModel();
        msg.cn = cn;
        msg.ico = imgId;
        msg.master = master;
        msg.style = 6;
        msg.ct = DateUtil.formatDateTime(new Date());
        msg.info.title = title;
        msg.info.url = url;
        msg.info.img = img;
        msg.info.content = content;
        msg.info.style = 0;
        return msg;
    }

    private MsgModel buildServiceMsg(String content, boolean isMine) {
        return buildMsg("客服小妹", "default", isMine, "", "", "", content);
    }

    private MsgModel buildImageMsg(String content, String img, boolean isMine) {
        return buildMsg("客服小妹", "default", isMine, "", "", img, content);
    }

    /**
     * Maps server entries in order. Replies become service-side messages with the default icon,
     * and the user's own entries are labelled 我 with the avatar from listResult.model.pic, so
     * listResult must already hold the response being converted. A null list gives an empty
     * result.
     */
    private ArrayList<MsgModel> convertFeedbacks(ArrayList<FeedBackModel> list) {
        ArrayList<MsgModel> result = new ArrayList<MsgModel>();
        if (list == null) {
            return result;
        }

        for (int i = 0; i < list.size(); i++) {
            MsgModel intemMsg = new MsgModel();
            FeedBackModel orgMsg = list.get(i);
            if (orgMsg.isreply) {
                intemMsg.cn = "客服小妹";
                intemMsg.ico = "default";
                intemMsg.master = false;
            } else {
                intemMsg.cn = "我";
                intemMsg.ico = listResult.model.pic;
                intemMsg.master = true;
            }

            intemMsg.style = 6;
            intemMsg.ct = orgMsg.time;
            intemMsg.info.img = orgMsg.pic;
            intemMsg.info.content = orgMsg.content;
            intemMsg.info.style = 0;
            result.add(intemMsg);
        }

        return result;
    }

    /**
     * Uploads the file at path with content "[图片]" and a file name made of the current
     * milliseconds plus .jpg. A progress dialog is shown from the pre-task until the result
     * arrives.
     */
    private void sendImage(String path) {
        AppUtil.runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(FeedbackActivity.this);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                HashMap<String, String> pars = new HashMap<>();
                pars.put("content", "[图片]");

                InputStream is = FileStreamUtil.openStream(FileStreamUtil.getFile(path));
                return HttpHelper.getInstance(FeedbackActivity.this).uploadFile(ApiUrls.getReplyUrl(), pars, System.currentTimeMillis() + ".jpg", is);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String str) {
                DialogUtil.dismissProgress(progressDialog);
                // The dialog is dismissed first, so every outcome closes it, including a null or
                // empty body.
                if (str == null || str.equals("")) {
                    ToastUtil.showToast(FeedbackActivity.this, getResources().getString(R.string.netwrong_str));
                    return;
                }

                BaseDataModel<Object> base = new BaseDataModel<Object>();
                try {
                    base = gson.fromJson(str, new TypeToken<BaseDataModel<Object>>() {
                    }.getType());
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                    base = null;
                }

                if (base == null) {
                    return;
                }

                if (base.status == 502) {
                    AppUtil.toggleSoftInput(FeedbackActivity.this, false);
                    ToastUtil.showToast(FeedbackActivity.this, base.msg);
                    return;
                }

                AppUtil.saveAdditionInfo(base.addition);
                // The local path is stored as the message image. The handling after this matches
                // sendQuestion, with the list refreshed once for the image and again for the
                // notice.
                msgList.add(buildImageMsg("[图片]", path, true));

                feedbackAdapter.notifyDataSetChanged();
                listView.setSelection(msgList.size());

                if (!LotteryManApplication.serverUrl.equals("")) {
                    Calendar cal = Calendar.getInstance();
                    int i = cal.get(Calendar.HOUR_OF_DAY);
                    if (i <= 8) {
                        msgList.add(buildServiceMsg("尊敬的用户您好！我们工作时间周一至周日9:00-24:00，非工作时间可以先提交问题，我们会在上班第一时间回复您，谢谢！", false));
                    } else {
                        msgList.add(buildServiceMsg("您的问题已提交，我们会尽快回复你，请稍后再刷新页面，谢谢！", false));
                    }

                } else {
                    msgList.add(buildServiceMsg("尊敬的用户您好！因你未登录我们无法与你联系，请登录或发送手机号码和问题我们会尽快与你联系谢谢！", false));
                }

                feedbackAdapter.notifyDataSetChanged();
                listView.setSelection(msgList.size());

                AppUtil.toggleSoftInput(FeedbackActivity.this, false);
            }
        });

    }

    /**
     * 发送图片
     */
    private void handlePickedImage(Uri uri) {
        // Resolves a picked URI to a file path. When the content resolver returns a cursor, the
        // DATA column of the first row is used; when it returns null, the URI path is taken as a
        // file path, and that file must exist.
        Cursor actualimagecursor = getContentResolver().query(uri, null, null, null, null);
        if (actualimagecursor != null) {
            // 获取图片路径
            // The file path comes from the MediaStore DATA column. The literal string "null" is
            // treated the same as a missing path.
            String img_path = null;
            int dataIndex = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (actualimagecursor.moveToFirst() && dataIndex >= 0) {
                img_path = actualimagecursor.getString(dataIndex);
            }
            actualimagecursor.close();
            if (img_path == null || img_path.equals("null")) {
                ToastUtil.showToast(FeedbackActivity.this, "找不到图片");
                return;
            }
            sendImage(img_path);
        } else {
            File imageFile = new File(uri.getPath());
            if (!imageFile.exists()) {
                ToastUtil.showToast(FeedbackActivity.this, "找不到图片");
                return;
            }
            sendImage(imageFile.getAbsolutePath());
        }
    }
}
