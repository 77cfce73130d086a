/*
 * Shows and edits the signed-in user's account: it fetches the profile with a POST, fills the
 * phone, nickname, identity, bank card and avatar rows, and opens editor screens for each.
 * onCreate runs AppInit, ViewInit, ViewListen and DataInit in that order, because each step reads
 * what the one before it set up. Child screens return through onActivityResult, which either
 * closes this screen or reloads the profile. The avatar flow goes from the bottom menu to a
 * TakePhoto crop, then to takeSuccess, a bitmap load and an upload. The params map, gson and the
 * single progressDialog field are shared by every request, and a logout broadcast closes the
 * screen.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import core.app.common.event.MemberInfoEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserDetailInfoModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.FileStreamUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Acts as the click listener for every row, the TakePhoto result callback, and the permission gate
 * that TakePhoto's proxy consults before each pick.
 */
public class UserInfoActivity extends BaseActivity implements
		View.OnClickListener, TakePhoto.TakeResultListener,
		InvokeListener {
	/**
	 * One map reused by both requests: the delete flow clears it and puts bankId, and loadUserInfo
	 * posts this same map, so it sends whatever the last delete left in it.
	 */
	protected HashMap<String, String> params;
	protected Gson gson;
	/**
	 * Holds only the most recent dialog; each request's pre-task overwrites it and its result
	 * handler dismisses whatever it holds at that moment.
	 */
	protected ProgressDialog progressDialog;
	private TextView phoneNumText;
	private RelativeLayout nicknamePanel;
	private RelativeLayout passwordPanel;
	private View introLine;
	private RelativeLayout introPanel;
	private TextView introText;
	private TextView nicknameText;
	private LinearLayout namePanel;
	private TextView nameText;
	private LinearLayout idCardPanel;
	private TextView idCardText;
	private LinearLayout bankPanel;
	private RelativeLayout bankInfoPanel;
	private TextView bankInfoText;
	private RelativeLayout bindIdnPanel;
	private View bindIdnLine;
	private View bindIdnLine2;
	private RelativeLayout bindBankPanel;
	private ImageView bankDeleteIcon;
	private View bindBankLine;
	private View bindBankLine2;
	private ImageView bankCountWarnIcon;
	private RelativeLayout headImagePanel;
	private ImageView userPhoto;
	/**
	 * Chooses what tapping the avatar does: true opens the full-size viewer for the URL in the
	 * view's tag, false opens the pick menu.
	 */
	private boolean hasUserPhoto = false;
	private TextView toCameraButton;
	private TextView toAlbumButton;
	private TextView toCancelButton;
	private LinearLayout bottomView;
	private LinearLayout bottomView2;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	/**
	 * Copied from the server's regist.igval on each successful load and forwarded to the password
	 * screen as "igval".
	 */
	private boolean igVal = false;
	/**
	 * Makes only the first profile load show a progress dialog; reloads after returning from child
	 * screens run without one.
	 */
	private boolean firstLoad = true;
	
	/**
	 * Kept by invoke when a permission check answers WAIT, so onRequestPermissionsResult can
	 * resume that pending TakePhoto call.
	 */
	private InvokeParam invokeParam;
	private TakePhoto takePhoto;
	private TextView bankInfoTitle;
	private DisplayImageOptions displayOptions;
	
	private BaseDataModel<Object> bankCardResult;
	/**
	 * Id of the first bank card in the last loaded profile; the delete request sends it.
	 */
	private int bankId;

	/**
	 * Both come from the launching intent, and ViewInit reads them to show the intro row and bank
	 * section only for a master account.
	 */
	private boolean isMaster = false;
	private String remark = "";

	/**
	 * Must run before ViewInit, because the extras it reads decide which rows ViewInit reveals.
	 */
	protected void AppInit() {
		setContentView(R.layout.activity_userinfo);
		final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		final int themeColor = getResources().getColor(R.color.second_theme_color);

		Intent intent2 = getIntent();
		if (intent2 != null) {
			Bundle ex = intent2.getExtras();
			if (ex != null) {
				isMaster = intent2.getBooleanExtra("ismaster", false);
				remark = ex.getString("remark");
				ex.getInt("count", 0);
			}
		}

		// 注册广播
		registerUpdateReceiver();

		// Replaces the field's empty initial value with a timestamped name in the app's external
		// pictures directory.
		photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"
				+ createImageFileName();
	}

	/**
	 * Starts the first profile load; this is the only load that shows a progress dialog.
	 */
	protected void DataInit() {
		loadUserInfo();
	}

	/**
	 * Binds the views and applies the isMaster choice; the rows for identity, bank and phone are
	 * set later by loadUserInfo.
	 */
	protected void ViewInit() {
		TopView topView = (TopView) findViewById(R.id.topView);
		phoneNumText = (TextView) findViewById(R.id.phoneNumTv);
		nicknamePanel = (RelativeLayout) findViewById(R.id.nicknamePnl);
		introLine = findViewById(R.id.jianjieLine);
		introPanel = (RelativeLayout) findViewById(R.id.jianjieLv);
		introText = (TextView) findViewById(R.id.jianjieTv);
		nicknameText = (TextView) findViewById(R.id.nicknameTv);
		passwordPanel = (RelativeLayout) findViewById(R.id.pwPnl);
		TextView pwTv = (TextView) findViewById(R.id.pwTv);
		headImagePanel = (RelativeLayout) findViewById(R.id.headImagePnl);
		userPhoto = (ImageView) findViewById(R.id.userphoto);

		// view for bottom menu
		toCameraButton = (TextView) findViewById(R.id.toCameraBtn);
		toAlbumButton = (TextView) findViewById(R.id.toAlbumBtn);
		toCancelButton = (TextView) findViewById(R.id.toCancelBtn);
		bottomView = (LinearLayout) findViewById(R.id.bottomView);
		bottomView2 = (LinearLayout) findViewById(R.id.bottomView2);
		namePanel = (LinearLayout) findViewById(R.id.namePnl);// 真实甄员，银行卡view
		nameText = (TextView) findViewById(R.id.nameTv);
		idCardPanel = (LinearLayout) findViewById(R.id.idnPnl);
		idCardText = (TextView) findViewById(R.id.idnTv);
		bankPanel = (LinearLayout) findViewById(R.id.bankPnl);
		bankInfoPanel = (RelativeLayout) findViewById(R.id.bankInfoPnl);
		bankInfoText = (TextView) findViewById(R.id.bankInfoTv);
		bindIdnPanel = (RelativeLayout) findViewById(R.id.bindIdn);
		bankDeleteIcon = (ImageView) findViewById(R.id.bankDeleteIv);
		bindIdnLine = findViewById(R.id.bindIdnLine);
		bindIdnLine2 = findViewById(R.id.bindIdnLine2);
		bindBankPanel = (RelativeLayout) findViewById(R.id.bindBank);
		bindBankLine = findViewById(R.id.bindBankLine);
		bindBankLine2 = findViewById(R.id.bindBankLine2);
		TextView bankCountText = (TextView) findViewById(R.id.bankcountTv);
		ImageView bindWarnIcon = (ImageView) findViewById(R.id.bindWarnImg);
		bankCountWarnIcon = (ImageView) findViewById(R.id.bankcountWarnImg);

		// load animations
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_view_in);
		slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_view_out);

		// 判断是否是大V，如果是大V可以修改简介
		if (isMaster) {
			introLine.setVisibility(View.VISIBLE);
			introPanel.setVisibility(View.VISIBLE);
			introText.setText(remark);
			bankPanel.setVisibility(View.VISIBLE);
		}

		// 添加拍照后存储图片的路径
		Uri destinationUri = Uri.fromFile(new File(photoPath));
		bankInfoTitle = (TextView) findViewById(R.id.bankinfotitle);
	}

	/**
	 * The phone row gets this activity as its listener here; loadUserInfo may replace it with the
	 * bind-phone action when the number is not 11 characters.
	 */
	protected void ViewListen() {
		nicknamePanel.setOnClickListener(this);
		introPanel.setOnClickListener(this);
		passwordPanel.setOnClickListener(this);
		headImagePanel.setOnClickListener(this);
		userPhoto.setOnClickListener(this);
		toCameraButton.setOnClickListener(this);
		toAlbumButton.setOnClickListener(this);
		toCancelButton.setOnClickListener(this);
		bottomView.setOnClickListener(this);
		bindIdnPanel.setOnClickListener(this);
		bindBankPanel.setOnClickListener(this);
		bankDeleteIcon.setOnClickListener(this);
		phoneNumText.setOnClickListener(this);
	}

	/**
	 * Unregisters before finishing; onDestroy calls the same method, and because it nulls the
	 * field the second call does nothing.
	 */
	@Override
	public void finish() {
        unregisterUpdateReceiver();
		super.finish();
	}

	/**
	 * TakePhoto must see the result first, since camera and crop results also come back through
	 * this method.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

		// A child screen returning code 2 closes this screen; any other result, including a photo
		// pick, reloads the profile.
		if (resultCode == 2)
			finish();
		else
			loadUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nicknamePnl:
			startActivityForResult(new Intent(this, NickNameActivity.class), 1);
			break;
		case R.id.pwPnl:
			Intent pwintent = new Intent(this, PassWordActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("igval", igVal);
			// The mobile extra is added only when the whole chain is non-null; otherwise the
			// password screen gets just the igval flag.
			if (userInfoModel != null
					&& userInfoModel.model != null
					&& userInfoModel.model.regist != null) {
				bundle.putString("mobile", userInfoModel.model.regist.mobile);
			}
			pwintent.putExtras(bundle);
			startActivityForResult(pwintent, 1);
			break;
		case R.id.jianjieLv:
			Bundle bundle2 = new Bundle();
			bundle2.putString("remark", remark);
			AppUtil.openActivity(this, DarenJianjieActivity.class,
					bundle2);
			break;
		case R.id.headImagePnl:
			setBottomViewVisible(true);
			break;
		case R.id.userphoto:
			// Empty avatar case: with no stored picture the tap opens the same pick menu as the
			// avatar row.
			if (hasUserPhoto) {
				String uri = (String) v.getTag();
				Intent photointent = new Intent();
				photointent.setClass(this, TouchImageViewActivity.class);
				photointent.putExtra("data", uri);
				AppUtil.startActivitySafely(this, photointent);
			} else {
				setBottomViewVisible(true);
			}
			break;
		case R.id.bottomView:
			setBottomViewVisible(false);
			break;
		case R.id.toCameraBtn:
			// Launches a camera capture with 1:1 crop into a fresh temp file and hides the menu
			// without the slide-out animation.
			getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), createCropOptions());
			// Compression is enabled right after the pick is launched; the result arrives later
			// through onActivityResult, by which time this config is in place.
			configureCompress();
			bottomView.setVisibility(View.GONE);
			break;
		case R.id.toAlbumBtn:
			getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), createCropOptions());
			configureCompress();
			bottomView.setVisibility(View.GONE);
			break;
		case R.id.toCancelBtn:
			setBottomViewVisible(false);
			break;
		case R.id.bindIdn:
			// 真实甄员
			Intent realIntent = new Intent(this, IdentityActivity.class);
			startActivityForResult(realIntent, 1);
			break;
		case R.id.bindBank:
			// 认证银行卡
			Intent bankIntent = new Intent(this, BankcardActivity.class);
			startActivityForResult(bankIntent, 1);
			break;
		case R.id.bankDeleteIv: 
			//显示删除银行卡对话框
			showDeleteBankCardDialog();
			break;
		// Reached only while the number has 11 characters, since otherwise loadUserInfo has
		// replaced this listener with the bind-phone action.
		case R.id.phoneNumTv:
			ToastUtil.showToast(this, "手机号码无法修改，如有疑问请联系客服!");
			break;
		}
	}

	/**
	 * The order AppInit, ViewInit, ViewListen, DataInit is required: the extras are read before
	 * views are shown, and views exist before listeners and data touch them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// TakePhoto restores its saved state before the activity's own onCreate runs.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate( savedInstanceState);
		params = new HashMap<String, String>();
		// HTML escaping is disabled, so characters such as < and & pass through unescaped in any
		// JSON this instance writes.
		gson = new GsonBuilder().disableHtmlEscaping().create();

		AppInit();
		ViewInit();
		ViewListen();
		DataInit();
		
		setActionBarTitle("我的账户");
	}

	/**
	 * Passes the grant outcome and the saved invokeParam back to PermissionManager so a pick that
	 * was waiting on permission can continue.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.handlePermissionsResult(this,
				PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Lets TakePhoto keep its pending capture state across recreation, such as when the camera app
	 * returns to a recreated activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		unregisterUpdateReceiver();
		super.onDestroy();
	}

	/** 显示删除银行卡确认对话框 */
	private void showDeleteBankCardDialog(){
		// Only the confirm button has a handler; cancel passes null and just closes the dialog.
		ConfirmDialog.showDialog(this, "确认", "确认要删除银行卡吗？", "确认", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog,int which) {
				//删除银行卡
				params.clear();
				// Sends the card id kept by the last successful load; if no card has been loaded
				// it is 0.
				params.put("bankId", "" + bankId);
				bankCardResult = new BaseDataModel<Object>();
				AppUtil.runAsyncTask(new AsyncPreTask<String>() {
					@Override
					public void run() {
						progressDialog = DialogUtil
								.showProgress(UserInfoActivity.this);
					}
				}, new AsyncBackgroundTask<String>() {
					@Override
					public String call() {
						return HttpHelper.getInstance(UserInfoActivity.this).post(ApiUrls.getDeleteBankCardUrl(), params);
					}
				}, new AsyncResultHandler<String>() {
					@Override
					public void onResult(String result) {
						DialogUtil.dismissProgress(progressDialog);
						// 处理提交数据结果
						if (result.equals("")) {
							// An empty response is treated as a network failure, and the screen is
							// closed rather than left showing stale card data.
							ToastUtil.showToast(
									UserInfoActivity.this,
									getResources().getString(
											R.string.netwrong_str));
							//网络错误，关闭该页面
							finish();
							return;
						}

						try {
							bankCardResult = gson.fromJson(result,
									new TypeToken<BaseDataModel<Object>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "deleteBankCard json转换错误 e:" + e);
							bankCardResult = null;
						}

						// A JSON error and a null parse both land here, because the catch above
						// sets the result to null.
						if (bankCardResult == null) {
							ToastUtil.showToast(UserInfoActivity.this, "删除银行卡失败");
							return;
						}

						// Status 0 means success; the screen closes so the caller reloads, and any
						// other status shows the server's message.
						if (bankCardResult.status == 0) {
							// 显示Toast
							ToastUtil.showToast(UserInfoActivity.this, "删除银行卡成功");
							//最后，关闭该页面
							finish();
						} else {
							ToastUtil.showToast(UserInfoActivity.this,
									bankCardResult.msg);
						}
					}
				});
			
			}}, "取消",null,null,false).show();
	}

	/**
	 * Caps the compressed image at 57600 for size and 1000 for pixels before TakePhoto hands the
	 * result to takeSuccess.
	 */
	private void configureCompress() {
		CompressConfig compressConfig = null;

		CompressConfig.Builder userBuilder = new CompressConfig.Builder();
		int maxSize = 57600;
		userBuilder.setMaxSize(maxSize);
		int maxPixel = 1000;
		userBuilder.setMaxPixel(maxPixel);
		compressConfig = userBuilder.create();

		getTakePhoto().onEnableCompress(compressConfig, false);

	}

	/**
	 * Forces a square crop (aspect 1 by 1) done with TakePhoto's own crop screen rather than an
	 * external cropper.
	 */
	private CropOptions createCropOptions() {
		CropOptions.Builder builder = new CropOptions.Builder();
		builder.setAspectX(1);
		builder.setAspectY(1);
		builder.setWithOwnCrop(true);
		return builder.create();
	}
	
	/**
	 * Names follow IMG_yyyyMMdd_HHmmss.jpg, so a capture at 14:05:09 ends in _140509.jpg, and two
	 * calls within the same second give the same name.
	 */
	private String createImageFileName() {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
		String imageFileName = "IMG" + "_" + timeStamp + ".jpg";
		return imageFileName;
	}

	/**
	 * Builds a file under external storage /temp/ named by the current milliseconds, creating the
	 * directory first so the camera or crop can write there.
	 */
	private Uri createTempImageUri() {
		File file = new File(Environment.getExternalStorageDirectory(),
				"/temp/" + System.currentTimeMillis() + ".jpg");
		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		Uri imageUri = Uri.fromFile(file);
		return imageUri;
	}

	/**
	 * Runs a pre-task, a background POST and a result handler through AppUtil.runAsyncTask, then
	 * fills every profile row from the parsed model.
	 */
	private void loadUserInfo() {
		AppUtil.runAsyncTask(new AsyncPreTask<String>() {// 显示数据加载菊花
					@Override
					public void run() {
						// Clears firstLoad on the first run, so later reloads from
						// onActivityResult skip the dialog.
						if (firstLoad) {
							progressDialog = DialogUtil
									.showProgress(UserInfoActivity.this);
							firstLoad = false;
						}
					}
				}, new AsyncBackgroundTask<String>() {// 发送获取用户信息请求
					@Override
					public String call() {
						return HttpHelper.getInstance(UserInfoActivity.this).post(ApiUrls.getUserDetailUrl(), params);
					}
				}, new AsyncResultHandler<String>() {// 处理返回的数据
					@Override
					public void onResult(String result) {
						DialogUtil.dismissProgress(progressDialog);
						// An empty response string means the request failed; the rows keep
						// whatever they showed before.
						if (result.equals("")) {
							ToastUtil.showToast(
									UserInfoActivity.this,
									getResources().getString(
											R.string.netwrong_str));
							return;
						}
						try {
							// A parse error clears userInfoModel, so the null check below catches
							// it as well as a parse that returns null.
							userInfoModel = gson
									.fromJson(
											result,
											new TypeToken<BaseDataModel<UserDetailInfoModel>>() {
											}.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "UserInfo json转换错误 e:" + e);
							userInfoModel = null;
						}

						if (userInfoModel == null) {
							ToastUtil.showToast(UserInfoActivity.this,
									"获取个人信息异常");
							return;
						}
						
						//保存额外信息
						if(userInfoModel.addition != null)
						{
							// Stores the addition block whenever it is present, even when the
							// status below is not 0.
							AppUtil.saveAdditionInfo(userInfoModel.addition);
						}

						// 填充各字段
						if (userInfoModel.status == 0) {
							// Any exception while filling the rows is logged and stops the rest of
							// the filling, so rows after the failing one keep their old state.
							try {
								if (userInfoModel.model.regist != null) {
									// Only an 11-character number is shown; for example an empty
									// mobile (length 0) shows the bind prompt instead.
									phoneNumText
											.setText(userInfoModel.model.regist.mobile
													.length() == 11 ? userInfoModel.model.regist.mobile : "点击绑定手机");
								    // A number that is not 11 characters gets a debounced click
								    // that opens the bind-phone page; a valid one shows the toast
								    // that the number can't be changed.
								    if(!(userInfoModel.model.regist.mobile.length() == 11))
									{
								    	AppUtil.debounceClick(phoneNumText,
								    			click -> BrowserNav.openBindPhone(UserInfoActivity.this));
									}
								    else
									{
								    	phoneNumText.setOnClickListener(UserInfoActivity.this);
									}
								    nicknameText
											.setText(userInfoModel.model.regist.name);
									igVal = userInfoModel.model.regist.igval;
								}
								// No identity, or an empty card string, counts as unbound: the
								// bind row is shown and the name and ID rows are hidden.
								if (userInfoModel.model.identity == null
										|| userInfoModel.model.identity.card
												.equals("")) {
									bindIdnPanel.setVisibility(View.VISIBLE);
									bindIdnLine.setVisibility(View.GONE);
									bindIdnLine2.setVisibility(View.GONE);
									namePanel.setVisibility(View.GONE);
									idCardPanel.setVisibility(View.GONE);
								} else {
									bindIdnPanel.setVisibility(View.GONE);
									bindIdnLine.setVisibility(View.VISIBLE);
									bindIdnLine2.setVisibility(View.VISIBLE);
									namePanel.setVisibility(View.VISIBLE);
									idCardPanel.setVisibility(View.VISIBLE);

									// 填充名字和身份证字段
									nameText
											.setText(userInfoModel.model.identity.name);
									idCardText
											.setText(userInfoModel.model.identity.card);
								}
								// A null or empty bank list shows the bind row; otherwise only the
								// first card is displayed, and its id is kept for deletion.
								if (userInfoModel.model.banks == null
										|| userInfoModel.model.banks.size() <= 0) {
									bindBankPanel.setVisibility(View.VISIBLE);
									bindBankLine.setVisibility(View.VISIBLE);
									bindBankLine2.setVisibility(View.GONE);
									bankInfoPanel.setVisibility(View.GONE);
								} else {
									bankCountWarnIcon.setVisibility(View.GONE);
									bindBankPanel.setVisibility(View.GONE);
									bindBankLine.setVisibility(View.GONE);
									bindBankLine2.setVisibility(View.VISIBLE);
									bankInfoPanel.setVisibility(View.VISIBLE);

									bankInfoTitle
											.setText(userInfoModel.model.banks
													.get(0).name);
									bankInfoText
											.setText(userInfoModel.model.banks
													.get(0).card);
									bankId = userInfoModel.model.banks.get(0).bankid;
								}

								// 判断是否设置了头像
								if (StringUtils.isNotBlank(userInfoModel.model.pic)) {
									// The URL tag is what the avatar click passes to the viewer; a
									// blank pic leaves both the flag and the tag unchanged.
									hasUserPhoto = true;
									com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userInfoModel.model.pic, userPhoto, displayOptions);
									userPhoto.setTag(userInfoModel.model.pic);
								}
							} catch (Exception e)
						    {
								Log.e("iws", "userinfo e:" + e);
							}
						} else {
							ToastUtil.showToast(UserInfoActivity.this,
									userInfoModel.msg);
						}
					}
				});
	}

	/**
	 * Field initializers run before onCreate, so this empty value is replaced in AppInit before
	 * anything reads it.
	 */
	private String photoPath = "";

	/**
	 * Starts non-null so the password click guard can read it before the first load finishes; a
	 * failed parse sets it to null.
	 */
	private BaseDataModel<UserDetailInfoModel> userInfoModel = new BaseDataModel<UserDetailInfoModel>();

	private UpdateReceiver updateReceiver = null;


	// 注册广播
	private void registerUpdateReceiver() {
		// The null check makes registration happen only once, and any exception from registering
		// is swallowed.
		if (updateReceiver == null) {
			try {
				updateReceiver = new UpdateReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(AppUtil.getBroadcastAction());
				registerReceiver(updateReceiver, filter);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Nulling the field after unregistering is what lets both finish and onDestroy call this
	 * without a second unregister.
	 */
	private void unregisterUpdateReceiver() {
		try {
			if (updateReceiver != null) {
				unregisterReceiver(updateReceiver);
				updateReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listens on the app's broadcast action and closes the screen when the "action" extra equals
	 * "logout"; other values and a missing extra are ignored.
	 */
	public class UpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			try {
				String action = intent.getStringExtra("action");
				if (action == null) {
					return;
				}
				if (action.equals("logout")) {
					UserInfoActivity.this.finish();
				}
			} catch (Exception e) {
				Log.d("iws", "接受广播错误:" + e);
			}
		}

	}

	/**
	 * Created lazily and wrapped by TakePhotoInvocationHandler with this activity as the listener,
	 * so each pick call passes through invoke first.
	 */
	public TakePhoto getTakePhoto() {
		if (takePhoto == null) {
			takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
					.bind(new TakePhotoImpl(this, this));
		}
		return takePhoto;
	}
	
	@Override
	public void takeSuccess(TResult result)
	{
		String path;
		// Uses the compressed file when TakePhoto produced one, and otherwise falls back to the
		// original image path.
		if(StringUtils.isBlank(result.getImage().getCompressPath()))
		{
			path = result.getImage().getOriginalPath();
		}
		else
		{
			path = result.getImage().getCompressPath();
		}

		try {
			// Decodes the file to a Bitmap off the view; the upload starts only when the bitmap is
			// ready.
			ImageLoader.loadFile(this, new File(path), null,new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					uploadAvatar(resource);
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Failure and cancel do nothing, so the avatar and menu stay as they were.
	 */
	@Override
	public void takeFail(TResult result, String msg) {
	}

	@Override
	public void takeCancel() {
	}

	/**
	 * Returns the library's permission verdict; for WAIT it keeps the call so
	 * onRequestPermissionsResult can replay it.
	 */
	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		PermissionManager.TPermissionType result = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		if (PermissionManager.TPermissionType.WAIT.equals(result)) {
			this.invokeParam = invokeParam;
		}
		return result;
	}

	/**
	 * Uploads the decoded bitmap as a multipart file and, on success, shows it and records the
	 * server URL.
	 */
	private void uploadAvatar(final Bitmap bitmap) {
		AppUtil.runAsyncTask(new AsyncPreTask<String>() {// 显示数据加载菊花
					@Override
					public void run() {
						progressDialog = DialogUtil.showProgress(UserInfoActivity.this);
					}
				}, new AsyncBackgroundTask<String>() {// 上传头像图片
					@Override
					public String call() {
						HashMap<String, String> picparams = new HashMap<String, String>();
						// The content and actionid fields are sent with fixed values on every
						// avatar upload.
						picparams.put("content", "[图片]");
						picparams.put("actionid", "1");
						InputStream in1 = FileStreamUtil.bitmapToInputStream(bitmap);
						// The upload file name is the current milliseconds plus .jpg, read from an
						// in-memory stream of the bitmap.
						return HttpHelper.getInstance(UserInfoActivity.this).uploadFile(ApiUrls.getUploadPicJsonUrl(), picparams, System.currentTimeMillis() + ".jpg", in1);
					}
				}, new AsyncResultHandler<String>() {// 处理返回的数据
					@Override
					public void onResult(String result) {
						DialogUtil.dismissProgress(progressDialog);
						try{
                             new File(photoPath).deleteOnExit();//删除原图片文件
						}
						catch(Exception e){}

						// A blank response is treated as a network error, and the avatar stays
						// unchanged.
						if (StringUtils.isBlank(result)) {
							ToastUtil.showToast(
									UserInfoActivity.this,
									getResources().getString(
											R.string.netwrong_str));
							return;
						}

							BaseDataModel<HashMap<String, Object>> resultModel = null;
	
							try {
								resultModel = gson
										.fromJson(
												result,
												new TypeToken<BaseDataModel<HashMap<String, Object>>>() {
												}.getType());
							} catch (Exception e) {
								
							}
							if (resultModel == null) {
								ToastUtil.showToast(UserInfoActivity.this, "上传头像异常");
								return;
							}
							// Status 0 with a model updates the avatar; status 0 without a model
							// does nothing visible.
							if (resultModel.status == 0) {
								if (resultModel.model != null) {
									try {
										// Shows the local bitmap at once instead of downloading
										// the uploaded copy again.
										userPhoto.setImageBitmap(bitmap);
										
										userPhoto.setTag(resultModel.model.get("url").toString());
										// The returned URL decides hasUserPhoto, so a later tap
										// opens the viewer only when the server gave a non-blank
										// URL.
										hasUserPhoto = StringUtils.isNotBlank(resultModel.model.get("url").toString());

										// Notifies other EventBus subscribers that the member info
										// has changed.
										EventBus.getDefault().post(new MemberInfoEvent());
									}
									catch (Exception e) {

									}
								}
							} else {
								ToastUtil.showToast(UserInfoActivity.this, resultModel.msg);
							}
					}
				});
	}

	// 显示或隐藏底部弹出菜单
	private void setBottomViewVisible(boolean visible) {
		// The outer bottomView is the full-screen layer whose tap closes the menu; only the inner
		// bottomView2 is animated.
		if (visible) {// 从中间划出弹出菜单
			bottomView2.startAnimation(slideInAnimation);
			bottomView.setVisibility(View.VISIBLE);
		} else {// 划入收起弹出菜单
			bottomView2.startAnimation(slideOutAnimation);
			bottomView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returning true asks BaseActivity to show the up arrow in the action bar.
	 */
	@Override
	protected boolean setDisplayHomeAsUpEnabled() {
		return true;
	}
}
