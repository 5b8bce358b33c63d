/*
 * Lets the user pick the WeChat group-message delay from five fixed values of 1000 to 3000 ms and
 * shows which one is current. onCreate binds the five buttons to this activity as click listener,
 * then labels them from the stored delay. Each click writes the chosen delay through
 * WeChatMsgRecvLogic, relabels the buttons from the value read back, and shows a toast.
 */
package com.alvalin.devicemanager.common.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.wechat.WeChatMsgRecvLogic;

public class WechatDelayTimeSettingTestActivity extends Activity implements View.OnClickListener {

    private Button delayOneButton;
    private Button delayOneAndHalfButton;
    private Button delayTwoButton;
    private Button delayTwoAndHalfButton;
    private Button delayThreeButton;

    /**
     * Last delay read from WeChatMsgRecvLogic, in milliseconds; it is only used to pick the switch
     * case when relabelling.
     */
    private int groupDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_delay_time_setting_test);
        delayOneButton = (Button) findViewById(R.id.btn_delay_1);
        delayOneAndHalfButton = (Button)findViewById(R.id.btn_delay_1_5);
        delayTwoButton = (Button)findViewById(R.id.btn_delay_2);
        delayTwoAndHalfButton = (Button)findViewById(R.id.btn_delay_2_5);
        delayThreeButton = (Button)findViewById(R.id.btn_delay_3);

        delayOneButton.setOnClickListener(this);
        delayOneAndHalfButton.setOnClickListener(this);
        delayTwoButton.setOnClickListener(this);
        delayTwoAndHalfButton.setOnClickListener(this);
        delayThreeButton.setOnClickListener(this);

        refreshDelayLabels();
    }

    /**
     * Reads the stored delay back instead of trusting the last click, so the labels show what
     * WeChatMsgRecvLogic actually holds. The matching button gets the "当前" prefix and the other
     * four get plain labels. For example, 2000 gives the third button "当前 ： 2秒". A value outside
     * the five cases matches no branch, so every button keeps its current text, which on the first
     * call is the layout text.
     */
    private void refreshDelayLabels(){
        groupDelay = WeChatMsgRecvLogic.getWechatGroupDelay();
        switch(groupDelay){
            case 1000:
                delayOneButton.setText("当前 ： 1秒");
                delayOneAndHalfButton.setText("1.5秒");
                delayTwoButton.setText("2秒");
                delayTwoAndHalfButton.setText("2.5秒");
                delayThreeButton.setText("3秒");
                break;
            case 1500:
                delayOneButton.setText("1秒");
                delayOneAndHalfButton.setText("当前 ：1.5秒");
                delayTwoButton.setText("2秒");
                delayTwoAndHalfButton.setText("2.5秒");
                delayThreeButton.setText("3秒");
                break;
            case 2000:
                delayOneButton.setText("1秒");
                delayOneAndHalfButton.setText("1.5秒");
                delayTwoButton.setText("当前 ： 2秒");
                delayTwoAndHalfButton.setText("2.5秒");
                delayThreeButton.setText("3秒");
                break;
            case 2500:
                delayOneButton.setText(" 1秒");
                delayOneAndHalfButton.setText("1.5秒");
                delayTwoButton.setText("2秒");
                delayTwoAndHalfButton.setText("当前 ： 2.5秒");
                delayThreeButton.setText("3秒");
                break;
            case 3000:
                delayOneButton.setText("1秒");
                delayOneAndHalfButton.setText("1.5秒");
                delayTwoButton.setText("2秒");
                delayTwoAndHalfButton.setText("2.5秒");
                delayThreeButton.setText("当前 ：3秒");
                break;
        }


    }

    @Override
    public void onClick(View view) {

        // Buttons are told apart by view id. An id that matches none of them writes nothing, but
        // the labels are still refreshed and the toast still shows.
        int id = view.getId();

        if(id == delayOneButton.getId()){
            WeChatMsgRecvLogic.setWechatGroupDelay(1000);
        }else if(id == delayOneAndHalfButton.getId()){
            WeChatMsgRecvLogic.setWechatGroupDelay(1500);
        }else if(id == delayTwoButton.getId()){
            WeChatMsgRecvLogic.setWechatGroupDelay(2000);
        }else if(id == delayTwoAndHalfButton.getId()){
            WeChatMsgRecvLogic.setWechatGroupDelay(2500);
        }else if(id == delayThreeButton.getId()){
            WeChatMsgRecvLogic.setWechatGroupDelay(3000);
        }

        // 同步UI
        refreshDelayLabels();

        // The toast is shown after every handled click, including a click on the button that was
        // already current.
        Toast.makeText(this,"群消息延时设置成功 !!! ",Toast.LENGTH_LONG).show();
    }






}
