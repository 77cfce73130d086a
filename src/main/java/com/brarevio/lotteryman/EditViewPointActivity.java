/*
 * Screen for writing or editing a lottery viewpoint post: the user picks one of two games in a
 * spinner, enters a title and body, and may attach up to three gallery images. An int "id" extra
 * switches it into edit mode, where DataInit loads the saved post into the fields and the image
 * buttons stop responding. The submit button runs submitArticle, which validates input and fills
 * the shared params map, and then publishArticle sends it through AsyncRunner to the add or update
 * URL depending on whether articleId is empty. Picked images come back through onActivityResult,
 * which writes into the slot chosen by uploadIndex.
 */
package com.brarevio.lotteryman;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import com.brarevio.lottery.adapter.GameSpinnerAdapter;
import com.brarevio.lottery.listen.DialogListener;
import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.SingleObjectModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.FileStreamUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.MySpinnerButton;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class EditViewPointActivity extends BaseActivity implements View.OnClickListener {
    private TextView backButton;
    private TextView otherButton;
    private MySpinnerButton lotterySpinner;
    private EditText titleEdit;
    private EditText contentEdit;
    private ImageView[] uploadButtons;
    /**
     * Slot (0 to 2) that the next picker result fills; onClick sets it just before launching the
     * picker.
     */
    private int uploadIndex = 0;

    /**
     * -1 means no game chosen yet; otherwise it is an index into gameList.
     */
    private int selectedGameIndex = -1;
    /**
     * Empty means a new post; any other value puts the screen in edit mode and is sent as the post
     * id.
     */
    private String articleId = "";

    /**
     * One path per upload button, matched by index; an empty entry means that slot has no image.
     */
    private String[] imagePaths = new String[3];
    /**
     * Picture URL of the loaded post in edit mode, shown on the button at uploadIndex.
     */
    private String backupPicUrl = "";

    private GameModel selectedGame = null;
    private ArrayList<GameModel> gameList = null;// 可选彩种
    private Intent pickImageIntent = null;
    private Uri imageUri = null;

    private InputMethodManager inputMethodManager = null;
    private DisplayImageOptions imageOptions = null;
    private BaseDataModel<SingleObjectModel<ArticleInfoModel>> articleData = null;
    private GameSpinnerAdapter gameAdapter = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 is the request code that every picker launch in onClick uses, so other results are
        // ignored.
        if (requestCode == 19) {
            if (data != null) {
                imageUri = data.getData();
                if (imageUri != null) {
                    // Content URIs are resolved to a file path through the MediaStore DATA column.
                    Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
                    if (cursor != null) {
                        boolean hasRow = cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing row or a missing column gives an empty path instead of an
                        // exception.
                        imagePaths[uploadIndex] = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                        cursor.close();
                        if (StringUtils.isBlank(imagePaths[uploadIndex]) || imagePaths[uploadIndex].equals("null")) {
                            imagePaths[uploadIndex] = "";// 防止出现null字符串
                        }
                    } else {
                        // Without a cursor the URI path is treated as a file path; if that file is
                        // absent, the slot keeps its previous path.
                        String pathUri = imageUri.getPath();
                        File file = new File(pathUri);
                        if (file.exists()) {
                            imagePaths[uploadIndex] = file.getAbsolutePath();
                        }
                    }

                    try {
                        // The path is wrapped with the file scheme so the image loader reads the
                        // local file into the tapped button.
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imagePaths[uploadIndex]),
                                uploadButtons[uploadIndex], imageOptions);
                        // Revealing the next button lets images be added one after another; e.g. a
                        // pick into slot 0 shows button 1, while slot 2 has no next button.
                        if (uploadIndex + 1 < uploadButtons.length) {
                            uploadButtons[uploadIndex + 1].setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.uploadBtn) {
            // In edit mode publishArticle attaches no files, so the image buttons do nothing.
            if (StringUtils.isNotBlank(articleId))
                return;
            // uploadIndex must be set before launching, because onActivityResult reads it to know
            // which slot to fill.
            uploadIndex = 0;
            startActivityForResult(pickImageIntent, 19);
        } else if (id == R.id.uploadBtn2) {
            if (StringUtils.isNotBlank(articleId))
                return;
            uploadIndex = 1;
            startActivityForResult(pickImageIntent, 19);
        } else if (id == R.id.uploadBtn3) {
            if (StringUtils.isNotBlank(articleId))
                return;
            uploadIndex = 2;
            startActivityForResult(pickImageIntent, 19);
        } else if (id == R.id.otherBtn) {
            submitArticle();
        }
    }

    /**
     * Runs in three stages: a progress dialog first, a background upload next, then result
     * handling. It expects params already filled by submitArticle.
     */
    private void publishArticle() {
        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(context, false);
            }

        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {

                // The id is empty for a new post and holds the post id when editing, e.g. "" on a
                // fresh screen and "42" for post 42.
                params.put("id", articleId);
                InputStream[] inputStreams = null;
                String[] fileNames = null;
                // Only new posts carry files; for updates fileNames and inputStreams stay null.
                if (StringUtils.isBlank(articleId)) {// 增加和修改接口不同
                    // Counts the filled slots and sizes the arrays to that count.
                    // For example, paths ["a.jpg","b.png",""] give length 2. Empty slots are
                    // skipped, and a path without a dot gets no extension.
                    int filled = 0;
                    for (int i = imagePaths.length - 1; i >= 0; i--) {
                        if (!StringUtils.isNotBlank(imagePaths[i])) {
                            continue;
                        }
                        filled++;
                    }
                    if (filled > 0) {
                        inputStreams = new InputStream[filled];
                        fileNames = new String[filled];
                    }
                    if (fileNames != null && fileNames.length > 0) {
                        int n = 0;
                        for (int i = 0; i < imagePaths.length; i++) {
                            String path = imagePaths[i];
                            if (StringUtils.isBlank(path)) {
                                continue;
                            }
                            int dot = path.lastIndexOf(".");
                            String imageExt = dot >= 0 ? path.substring(dot) : "";
                            // Each upload is named by the millisecond clock value followed by the
                            // source extension, so "/sdcard/a.jpg" is sent as that number plus
                            // ".jpg".
                            fileNames[n] = System.currentTimeMillis() + imageExt;
                            inputStreams[n] = FileStreamUtil.openStream(FileStreamUtil.getFile(path));
                            n++;
                        }
                    }
                }
                // The endpoint follows the same test as above: an empty articleId adds a post,
                // anything else updates it.
                return HttpHelper.getInstance(context).uploadFiles(
                        StringUtils.isBlank(articleId) ? ApiUrls.getAddViewPointUrl()
                                : ApiUrls.getUpdateViewPointUrl(), params, fileNames, inputStreams);
            }

        }, new AsyncResultHandler<String>() {

            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(progressDialog);
                // A blank response is treated as a network failure.
                if (StringUtils.isBlank(result)) {
                    ToastUtil.showNetworkError(context);
                    return;
                }
                BaseDataModel<Map<String, Object>> response = null;
                try {
                    response = gson.fromJson(result, new TypeToken<BaseDataModel<Map<String, Object>>>() {
                    }.getType());
                } catch (JsonSyntaxException e1) {
                    // A parse error leaves response null, which the check below reports to the
                    // user.
                    Log.e("iws", "EditViewPointActivity doPostOrderRecommend json转换错误 e:" + e1);
                }

                try {
                    if (response == null) {
                        ToastUtil.showToast(context, "发布帖子异常");
                        return;
                    }
                    // Status 0 is success, and the returned id is kept in articleId.
                    if (response.status == 0) {
                        articleId = (String) response.model.get("id");
                        // Confirming the dialog broadcasts update_userinfo_from_save and then
                        // closes the screen.
                        ConfirmDialog.showTwoButtonDialog(context, null,
                                "发布帖子成功,我们尽快为您审核 \n审核时间 09:00-21:00", null, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("gamename", params.get("gameName"));
                                        AppUtil.sendActionBroadcast(context, "update_userinfo_from_save");
                                        finish();
                                    }

                                }, "", null).show();
                    } else {
                        // Any other status shows the server's own message.
                        ToastUtil.showToast(context, response.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "EditArticleActivity doPostOrderRecommend:" + e);
                }

            }
        });
    }

    @Override
    protected void ViewInit() {
        backButton = (TextView) findViewById(R.id.backBtn);
        otherButton = (TextView) findViewById(R.id.otherBtn);
        lotterySpinner = (MySpinnerButton) findViewById(R.id.lotteryTv);
        lotterySpinner.setDefStyle(1);
        titleEdit = (EditText) findViewById(R.id.titleTv);
        contentEdit = (EditText) findViewById(R.id.contentEt);
        // The three buttons line up by index with the three imagePaths slots and with uploadIndex
        // values 0 to 2.
        uploadButtons = new ImageView[]{(ImageView) findViewById(R.id.uploadBtn), (ImageView) findViewById(R.id.uploadBtn2),
                (ImageView) findViewById(R.id.uploadBtn3),};

        // The game list is fixed at two entries, and selectGameByName matches saved posts against
        // these names.
        gameList = new ArrayList<GameModel>();
        GameModel game = new GameModel();
        game = new GameModel();
        game.gameCode = "Sporttrey305";
        game.gameName = "竞彩足球";
        gameList.add(game);
        game = new GameModel();
        game.gameCode = "Sporttrey310";
        game.gameName = "竞彩篮球";
        gameList.add(game);

        gameAdapter = new GameSpinnerAdapter(context);
        lotterySpinner.setAdapter(gameAdapter);
        gameAdapter.setBgRes(R.color.color_white_ffffff);
        // Passes the current index, which is -1 on a fresh screen.
        gameAdapter.setItems(gameList, selectedGameIndex);
        lotterySpinner.setText("请选择彩种");

        // The add-image drawable is shown while loading, for an empty URI and on failure, so an
        // empty slot still looks like an add button.
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        imageOptionsBuilder.showImageOnLoading(R.drawable.btn_add_article);
        imageOptionsBuilder.showImageForEmptyUri(R.drawable.btn_add_article);
        imageOptionsBuilder.showImageOnFail(R.drawable.btn_add_article);
        imageOptionsBuilder.cacheInMemory(true);
        imageOptionsBuilder.cacheOnDisk(true);
        imageOptionsBuilder.considerExifParams(true);
        imageOptions = imageOptionsBuilder.build();
    }

    @Override
    protected void ViewListen() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lotterySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the game that is already selected changes nothing.
                if (selectedGameIndex == position)
                    return;
                selectedGameIndex = position;
                // selectedGame is what submitArticle reads, so it must be updated together with
                // the index.
                selectedGame = gameList.get(selectedGameIndex);
                gameAdapter.setSelected(selectedGameIndex);
                lotterySpinner.setText(selectedGame.gameName);
            }
        });

        lotterySpinner.setOnPopwinListener(new DialogListener() {
            @Override
            public void onDismiss() {
            }

            // Uses inputMethodManager, which AppInit sets.
            @Override
            public void onOpen() {
                // 强制隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(lotterySpinner.getWindowToken(), 0);
            }
        });

        // Every upload button and the submit button share this activity's onClick, which tells
        // them apart by view id.
        for (int i = 0; i < uploadButtons.length; i++) {
            uploadButtons[i].setOnClickListener(this);
        }
        otherButton.setOnClickListener(this);
    }

    public void submitArticle() {
        // A blank server URL counts as not logged in: the login screen opens and nothing is sent.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }
        // params is cleared first so that keys from an earlier attempt, or the id put there by
        // DataInit, are not carried into this request.
        params.clear();
        String gameCode = selectedGame == null ? "" : selectedGame.gameCode;
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        if (StringUtils.isBlank(gameCode)) {
            ToastUtil.showToast(context, "请选择具体彩种");
            return;
        }
        // The title must be 1 to 22 chars long; e.g. 22 passes and 23 is rejected.
        if (title.length() == 0) {
            ToastUtil.showToast(context, "标题不能为空");
            return;
        }
        if (title.length() > 22) {
            ToastUtil.showToast(context, "标题必须22个字以内");
            return;
        }
        // The content must be 120 to 5000 chars long, inclusive; e.g. 119 is rejected and 120
        // passes.
        if (content.length() < 120) {
            ToastUtil.showToast(context, "观点必须120个字以上");
            return;
        }
        if (content.length() > 5000) {
            ToastUtil.showToast(context, "观点必须5000个字以内");
            return;
        }

        params.put("title", title);
        params.put("content", content);
        // selectedGame is non-null here, because a null selection gives a blank gameCode and
        // returns above.
        params.put("gameName", selectedGame.gameName);

        publishArticle();
    }

    @Override
    protected void DataListen() {
    }

    @Override
    protected void DataInit() {
        // Only edit mode loads anything; a new post starts with empty fields.
        if (StringUtils.isBlank(articleId))
            return;
        params.clear();
        params.put("id", articleId);
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                // Only the id is posted, to fetch the saved post.
                String result = HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendUrl(), params);
                return result;
            }

        }, new AsyncResultHandler<String>() {

            @Override
            public void onResult(String result) {
                DialogUtil.dismissProgress(progressDialog);
                if (StringUtils.isBlank(result)) {
                    ToastUtil.showNetworkError(context);
                    return;
                }

                try {
                    articleData = gson.fromJson(result,
                            new TypeToken<BaseDataModel<SingleObjectModel<ArticleInfoModel>>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    Log.e("iws", "EditViewPointActivity json转换错误 e:" + e);
                }
                try {
                    if (articleData == null) {
                        ToastUtil.showGetDataError(context);
                    }
                    AppUtil.saveAdditionInfo(articleData.addition);
                    if (articleData.status == 0) {
                        ArticleInfoModel data = articleData.model.info;
                        backupPicUrl = data.BackupPic;
                        // uploadIndex is still 0 here unless a pick came first, so the saved
                        // picture lands on the first button; its URL is also kept as the button's
                        // tag.
                        uploadButtons[uploadIndex].setTag(backupPicUrl);
                        ImageLoader.getInstance().displayImage(backupPicUrl,
                                uploadButtons[uploadIndex], imageOptions);
                        // Sets both selectedGameIndex and selectedGame, which the next two lines
                        // use.
                        selectGameByName(data.gamename);
                        lotterySpinner.setText(selectedGame.gameName);
                        gameAdapter.setSelected(selectedGameIndex);
                        titleEdit.setText(data.BackupTitle);
                        // Newlines become <br/> before Html.fromHtml, which otherwise folds them
                        // into spaces, so line breaks survive in the editor.
                        String articleContent = data.BackupContent.replace("\n", "<br/>");
                        Spanned spanned = Html.fromHtml(articleContent);
                        contentEdit.setText(spanned);
                        // A non-blank Reason from the server is shown as a toast.
                        if (StringUtils.isNotBlank(data.Reason)) {
                            ToastUtil.showToast(context, data.Reason);
                        }
                    } else {
                        ToastUtil.showToast(context, articleData.msg);
                    }
                } catch (Exception e) {
                }

            }

        });
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_edit_view_point);
        // A missing id extra defaults to -1, which becomes an empty articleId (a new post); e.g.
        // id 42 gives "42" and edit mode.
        articleId = String.valueOf(getIntent().getIntExtra("id", -1));
        articleId = "-1".equals(articleId) ? "" : articleId;
        if (Build.VERSION.SDK_INT < 19) {
            pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickImageIntent.setType("image/*");
        } else {
            pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Makes the first game whose name equals name the selection; if no name matches,
     * selectedGameIndex keeps its earlier value and selectedGame follows that index.
     */
    private void selectGameByName(String name) {
        for (int i = 0; i < gameList.size(); i++) {
            GameModel game = gameList.get(i);
            if (game.gameName.equals(name)) {
                selectedGameIndex = i;
                break;
            }
        }
        selectedGame = gameList.get(selectedGameIndex);
    }
}
