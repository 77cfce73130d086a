/*
 * Binds a real name and ID card number to the account. Both fields must be non-empty, and a
 * confirm dialog warns that the data can't be changed before the pair is posted to the identity
 * endpoint. The post runs through the inherited runAsyncTask in pre, background and result stages.
 * A status of 0 marks the in-memory current user as identified, broadcasts update_userinfo and
 * closes the screen.
 */
package com.brarevio.lotteryman;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.TopView;
import com.google.gson.JsonSyntaxException;

public class IdentityActivity extends BaseActivity
{
    private Button sureBtn;
    private TopView topView;
    private EditText nameEt;
    private EditText idEt;

    /**
     * Replaced on every reply by the parsed response, or set to null when parsing fails.
     */
    private BaseDataModel<Object> result = new BaseDataModel<Object>();

    /**
     * Validation happens before the dialog, so an empty field never reaches the confirmation step,
     * and only the dialog's positive button sends the request.
     */
    private void submitIdentity()
    {
        String name = nameEt.getText().toString().trim();
        String id = idEt.getText().toString().trim();
        if(name.length() <= 0)
        {
            ToastUtil.showToast(context, "请输入真实姓名");
            return;
        }
        if(id.length() <= 0)
        {
            ToastUtil.showToast(context, "请输入身份证号");
            return;
        }
        ConfirmDialog.showSimpleDialog(context, "绑定", "资料一旦提交不能修改,确认绑定?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // name and idcard are written into the inherited params map, which the background
                // task passes to HttpHelper.post.
                params.put("name", name);
                params.put("idcard", id);

                runAsyncTask(new AsyncPreTask<String>() {
                     @Override
                     public void run() {
                         progressDialog = DialogUtil.showProgress(context);
                     }
                 }, new AsyncBackgroundTask<String>() {

                     @Override
                     public String call() {
                         return HttpHelper.getInstance(context).post(ApiUrls.getIdentityUrl(), params);
                     }
                 },
                 new AsyncResultHandler<String>() {
                     @Override
                     public void onResult(String rs) {
                         DialogUtil.dismissProgress(progressDialog);
                         // An empty reply is treated as a network failure and shows the
                         // netwrong_str resource.
                         if(rs.equals(""))
                         {
                             ToastUtil.showToast(context, context.getResources().getString(R.string.netwrong_str));
                             return;
                         }
                         Log.e("iws", "rs:" + rs);
                         try{
                             // If parsing throws, result is set to null, so the null branch below
                             // shows the error.
                             result = gson.fromJson(rs,
                                     new com.google.gson.reflect.TypeToken<BaseDataModel<Object>>(){}.getType());
                         }catch (JsonSyntaxException e) {
                             Log.e("iws", "Identity json转换错误 e:" + e);
                             result = null;
                         }
                         if(result != null)
                         {
                             // Any addition block is saved whether or not the status reports
                             // success.
                             if (result.addition != null) {
                                 AppUtil.saveAdditionInfo(result.addition);
                             }

                             if(result.status == 0)
                             {
                                 ToastUtil.showToast(context, "绑定身份证成功");
                                 // identity is set to 1 only when a current user exists, and
                                 // update_userinfo is then broadcast before the screen closes.
                                 if(LotteryManApplication.currentUser != null){
                                     LotteryManApplication.currentUser.identity = 1;
                                 }
                                 AppUtil.sendActionBroadcast(context, "update_userinfo");
                                 finish();
                             }else
                             {
                                 ToastUtil.showToast(context, result.msg);
                             }
                         }else
                         {
                             ToastUtil.showToast(context, "绑定身份证异常");
                         }
                     }
                 }
                 );
            }
        }).show();
    }

    @Override
    protected void DataListen() {

    }

    @Override
    protected void ViewInit() {
        topView = (TopView)findViewById(R.id.topView);
        nameEt = (EditText)findViewById(R.id.nameEt);
        idEt = (EditText)findViewById(R.id.idnEt);
        sureBtn = (Button)findViewById(R.id.sureBtn);
    }

    @Override
    protected void ViewListen() {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitIdentity();
            }
        });
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_identity);
    }

    @Override
    protected void DataInit() {
        topView.setTitle("绑定身份证");
        topView.setBackBtn("");
    }
}
