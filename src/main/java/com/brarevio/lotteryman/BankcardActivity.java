/*
 * Walks the user through binding a debit card in two steps, driven by the step field and a single
 * button. On open it fetches the user's details and either shows the verified name or leaves for
 * IdentityActivity or closes; at step 0 the entered number goes to the bank-name endpoint and a
 * usable non-credit card fills the second page and moves to step 1; at step 1 the number and bank
 * name are posted and success closes the screen. Each request runs through AppUtil.runAsyncTask as
 * a pre task that shows progressDialog, a background HTTP post, and a result handler that
 * dismisses the dialog, parses the JSON with Gson and branches on status 0. A TextWatcher regroups
 * the card number into blocks of four while it is typed.
 */
package com.brarevio.lotteryman;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.BankCardTypeModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.UserDetailInfoModel;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class BankcardActivity extends com.brarevio.lotteryman.activities.BaseActivity
{
    private TextView bindNameText;
    private LinearLayout bankCardStep1Layout;
    private LinearLayout bankCardStep2Layout;
    private EditText bankNumInput;
    private EditText bankTypeInput;
    private EditText bankFinalNumInput;
    private Button sureButton;
    /**
     * Shared by all three requests: cleared and refilled right before each post, so a new request
     * replaces the previous fields.
     */
    protected HashMap<String, String> requestParams;
    protected Gson gson;
    private BaseDataModel<BankCardTypeModel> cardTypeData;
    private BaseDataModel<Object> bindResultData;
    private BaseDataModel<UserDetailInfoModel> userInfoData = new BaseDataModel<UserDetailInfoModel>();

    /**
     * 0 while the card-number page is shown, 1 once verification has moved to the second page; the
     * button handler branches on it.
     */
    private int step = 0;
    /**
     * Holds the dialog of the latest request; each pre task replaces it and the matching result
     * handler dismisses it.
     */
    protected ProgressDialog progressDialog;

    protected void AppInit()
    {
        setContentView(R.layout.activity_bankcard);
    }

    /**
     * Resets the button label and step, then loads identity; requestParams is still empty at this
     * point, so the user-detail post carries no form fields.
     */
    protected void DataInit()
    {
        sureButton.setText("下一步");
        step = 0;

        loadUserIdentity();
    }

    protected void ViewInit()
    {
        bankCardStep1Layout = findViewById(R.id.bankCardStep1);
        bankNumInput = findViewById(R.id.bankNumEt);
        bindNameText = findViewById(R.id.bindNameTv);
        bankCardStep2Layout = findViewById(R.id.bankCardStep2);
        bankTypeInput = findViewById(R.id.bankcardType);
        bankFinalNumInput = findViewById(R.id.bankcardFinalNum);
        sureButton = findViewById(R.id.sureBtn);
    }

    protected void ViewListen()
    {
        sureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (step == 0)
                    verifyBankCard();
                else
                    submitBankCard();
            }
        });

        // beforeTextChanged records the old length and space count, onTextChanged copies the new
        // text and decides through isChanged whether to reformat, and afterTextChanged strips and
        // reinserts spaces and writes the result back.
        bankNumInput.addTextChangedListener(new TextWatcher()
        {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformatting is skipped when the length is unchanged, when the text has at most
                // 3 characters and no space is due yet, or when isChanged is already set. The last
                // case catches the nested callbacks fired by setText below: that pass resets
                // isChanged and returns, so afterTextChanged does not rebuild the text again.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged)
                {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                beforeTextLength = s.length();
                if (buffer.length() > 0)
                {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++)
                {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (isChanged)
                {
                    // Cursor position before reformatting, later moved right by the number of
                    // spaces added.
                    location = bankNumInput.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length())
                    {
                        if (buffer.charAt(index) == ' ')
                        {
                            buffer.deleteCharAt(index);
                        }
                        else
                        {
                            index++;
                        }

                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length())
                    {
                        // Positions are checked in the growing buffer, so a space lands after
                        // every four digits: "12345" becomes "1234 5" and 20 digits become "1234
                        // 5678 9012 3456 7890". Only four positions are listed, so the fifth block
                        // is never split.
                        if (index == 4 || index == 9 || index == 14 || index == 19)
                        {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves only when more spaces exist than before: typing "5" after
                    // "1234" (0 spaces before, 1 after) moves it from 5 to 6. Deleting never
                    // raises the count, so the cursor stays.
                    if (konggeNumberC > konggeNumberB)
                    {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamping keeps the selection inside the rebuilt text before setSelection.
                    if (location > str.length())
                    {
                        location = str.length();
                    }
                    else if (location < 0)
                    {
                        location = 0;
                    }

                    // setText re-enters this watcher; the isChanged check in onTextChanged makes
                    // that nested pass return early.
                    bankNumInput.setText(str);
                    Editable etable = bankNumInput.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }

            }
        });
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled()
    {
        return true;
    }

    /**
     * Sets the call order: requestParams and gson exist before any init step, views are found in
     * ViewInit before ViewListen attaches listeners, and DataInit starts the first request last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestParams = new HashMap<String, String>();
        gson = new GsonBuilder().disableHtmlEscaping().create();

        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
        setActionBarTitle("绑定银行卡");
    }

    /**
     * Reads the second-page fields that verifyBankCard filled; the user can edit both, so each is
     * checked for empty text before posting.
     */
    private void submitBankCard()
    {
        String bankNum = bankFinalNumInput.getText().toString().trim();
        if (bankNum.length() == 0)
        {
            ToastUtil.showToast(this, "请输入银行卡号");
            return;
        }

        String bankCard = bankTypeInput.getText().toString().trim();
        if (bankCard.length() == 0)
        {
            ToastUtil.showToast(this, "请输入发卡银行");
            return;
        }

        requestParams.clear();
        // Spaces from the formatted number are removed before sending, e.g. "1234 5678" is sent as
        // "12345678".
        requestParams.put("bankCard", bankNum.replaceAll(" ", ""));
        requestParams.put("bankName", bankCard);

        // On a JSON parse error this model is set to null, so the null check below also covers
        // a response that could not be parsed.
        bindResultData = new BaseDataModel<Object>();
        AppUtil.runAsyncTask(new AsyncPreTask<String>()
        {

            @Override
            public void run()
            {
                progressDialog = DialogUtil.showProgress(BankcardActivity.this);
            }
        }, new AsyncBackgroundTask<String>()
        {
            @Override
            public String call()
            {
                return HttpHelper.getInstance(BankcardActivity.this).post(ApiUrls.getBindBankCardUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>()
        {
            @Override
            public void onResult(String result)
            {
                DialogUtil.dismissProgress(progressDialog);
                // An empty response is treated as a network failure: a generic message is shown
                // and no parse is tried.
                if (result.equals(""))
                {
                    ToastUtil.showToast(BankcardActivity.this, getResources().getString(R.string.netwrong_str));
                    return;
                }

                try
                {
                    bindResultData = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>()
                    {}.getType());
                }
                catch (JsonSyntaxException e)
                {
                    Log.e("iws", "bindbankcard json转换错误 e:" + e);
                    bindResultData = null;
                }

                if (bindResultData == null)
                {
                    ToastUtil.showToast(BankcardActivity.this, "绑定银行卡失败");
                }
                else
                {
                    // Status 0 means the card is bound, so the screen closes; any other status
                    // shows the server's msg and stays open.
                    if (bindResultData.status == 0)
                    {
                        ToastUtil.showToast(BankcardActivity.this, "绑定银行卡成功");
                        finish();
                    }
                    else
                    {
                        ToastUtil.showToast(BankcardActivity.this, bindResultData.msg);
                    }
                }
            }
        });
    }

    /**
     * Runs for step 0; bankNum keeps its spaces because it is copied as typed into the second-page
     * number field.
     */
    private void verifyBankCard()
    {
        String bankNum = bankNumInput.getText().toString().trim();
        if (bankNum.length() == 0)
        {
            ToastUtil.showToast(this, "请输入银行卡号");
            return;
        }

        requestParams.clear();
        requestParams.put("bankCard", bankNum.replaceAll(" ", ""));

        cardTypeData = new BaseDataModel<BankCardTypeModel>();

        AppUtil.runAsyncTask(new AsyncPreTask<String>()
        {

            @Override
            public void run()
            {
                progressDialog = DialogUtil.showProgress(BankcardActivity.this);
            }
        }, new AsyncBackgroundTask<String>()
        {
            @Override
            public String call()
            {
                return HttpHelper.getInstance(BankcardActivity.this).post(ApiUrls.getBankNameUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>()
        {
            @Override
            public void onResult(String result)
            {
                DialogUtil.dismissProgress(progressDialog);
                if (result.equals(""))
                {
                    ToastUtil.showToast(BankcardActivity.this, getResources().getString(R.string.netwrong_str));
                    return;
                }

                try
                {
                    cardTypeData = gson.fromJson(result, new TypeToken<BaseDataModel<BankCardTypeModel>>()
                    {}.getType());
                }
                catch (JsonSyntaxException e)
                {
                    Log.e("iws", "getbankname json转换错误 e:" + e);
                    cardTypeData = null;
                }

                if (cardTypeData == null)
                {
                    ToastUtil.showToast(BankcardActivity.this, "获取银行卡信息异常");
                }
                else
                {
                    if (cardTypeData.status == 0)
                    {
                        //信用卡
                        if (cardTypeData.model.cardtype.equals("信用卡"))
                        {
                            ToastUtil.showToast(BankcardActivity.this, "不支持信用卡，请绑定储蓄卡");
                        }
                        else
                        {
                            // An empty bankname only warns; the flow still advances with the bank
                            // field blank, and submitBankCard then refuses until the user fills
                            // it.
                            if (cardTypeData.model.bankname.equals(""))
                                ToastUtil.showToast(BankcardActivity.this, "请检查卡号是否有误");
                            else
                                bankTypeInput.setText(cardTypeData.model.bankname);

                            bankFinalNumInput.setText(bankNum);

                            bankCardStep1Layout.setVisibility(View.GONE);
                            bankCardStep2Layout.setVisibility(View.VISIBLE);
                            // After this, the next button click calls submitBankCard instead of
                            // verifying again.
                            step = 1;
                            sureButton.setText("确认绑定");
                        }
                    }
                    else
                    {
                        ToastUtil.showToast(BankcardActivity.this, cardTypeData.msg);
                    }
                }
            }
        });
    }

    /**
     * Called once from DataInit to gate the screen: an empty response, a parse failure, a non-zero
     * status and a missing identity each finish the activity.
     */
    private void loadUserIdentity()
    {
        AppUtil.runAsyncTask(new AsyncPreTask<String>()
        {
            @Override
            public void run()
            {
                progressDialog = DialogUtil.showProgress(BankcardActivity.this);
            }
        }, new AsyncBackgroundTask<String>()
        {

            @Override
            public String call()
            {
                return HttpHelper.getInstance(BankcardActivity.this).post(ApiUrls.getUserDetailUrl(), requestParams);
            }
        }, new AsyncResultHandler<String>()
        {

            @Override
            public void onResult(String result)
            {
                DialogUtil.dismissProgress(progressDialog);
                if (result.equals(""))
                {
                    ToastUtil.showToast(BankcardActivity.this, getResources().getString(R.string.netwrong_str));
                    finish();
                    return;
                }

                try
                {
                    userInfoData = gson.fromJson(result, new TypeToken<BaseDataModel<UserDetailInfoModel>>()
                    {}.getType());
                }
                catch (JsonSyntaxException e)
                {
                    Log.e("iws", "UserInfo json转换错误 e:" + e);
                    userInfoData = null;
                }

                if (userInfoData == null)
                {
                    ToastUtil.showToast(BankcardActivity.this, "获取个人信息异常");
                    finish();
                }
                else
                {
                    // addition is saved whenever present, before status is checked, so even a
                    // failed response updates it.
                    if (userInfoData.addition != null)
                    {
                        AppUtil.saveAdditionInfo(userInfoData.addition);
                    }

                    if (userInfoData.status == 0)
                    {
                        // A null identity or an empty name sends the user to IdentityActivity and
                        // closes this screen; otherwise the name is shown on the first page.
                        if (userInfoData.model.identity == null || userInfoData.model.identity.name.equals(""))
                        {
                            ToastUtil.showToast(BankcardActivity.this, "请先实名认证");
                            AppUtil.openActivity(BankcardActivity.this, IdentityActivity.class, null);
                            finish();
                        }
                        else
                        {
                            bindNameText.setText(userInfoData.model.identity.name);
                        }
                    }
                    else
                    {
                        ToastUtil.showToast(BankcardActivity.this, userInfoData.msg);
                        finish();
                    }
                }
            }
        });
    }
}
