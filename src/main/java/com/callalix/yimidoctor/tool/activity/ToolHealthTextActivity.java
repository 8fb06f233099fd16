/*
 * Shows one health education article, with a full copy action and a send action. Title, keyword,
 * HTML body, publish time and a fromWhere code all come from the launching intent. The clipboard
 * is emptied on open. Send then uses clipboard text if any exists, else the whole article.
 * fromWhere 0 passes the text to the patient reminder screen, 1 opens a new chat with it as share
 * text, and 2 sets the share text and returns.
 */
package com.callalix.yimidoctor.tool.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.activity.AddChatActivity;
import com.callalix.yimidoctor.chat.util.ChatHelper2;
import com.callalix.yimidoctor.patientManager.activity.remindActivity.PatientRemindServiceActivity;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.text.SimpleDateFormat;

/**
 * @see 显示文章的详细信息，并提供复制和发送操作
 * @文件名 ToolHealthTextActivity.java
 */
public class ToolHealthTextActivity extends BaseActivity {

    private TextView textView;

    private ClipboardManager clipboard;
    /**
     * 从哪个界面点进来的，对应的有对应的处理逻辑
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolhealthtitle);
        super.setPageName("工具-健康宣教内容的界面");
        initViews();

    }

    @Override
    public void onResume() {
        EventTracker.onEvent(this, "toolHealthPropagandaDetail");
        super.onResume();
    }

    @SuppressLint({"SimpleDateFormat", "NewApi"})
    private void initViews() {

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String keyWord = intent.getStringExtra("keyWord");
        String text = intent.getStringExtra("text");
        // fromWhere defaults to 0, which routes sending to the reminder screen.
        fromWhere = intent.getIntExtra("isFromWhere", 0);
        String time = intent.getStringExtra("time");
        SimpleDateFormat smft = new SimpleDateFormat("yyyy-MM-dd");
        // The "time" extra must be a numeric millisecond string; Long.valueOf throws
        // NumberFormatException on null or non-numeric input, which would stop onCreate.
        String format = DateUtil.formatTime(Long.valueOf(time), smft);
        // fromHtml turns the HTML body into styled text, so the view and any copy show the text
        // without markup.
        Spanned str = Html.fromHtml(text);
        // 不显示视图
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // 界面标题
        ((TextView) findViewById(R.id.tvTitle)).setText("文章模块");
        // 宣教文章标题
        TextView titleToast = (TextView) findViewById(R.id.tvHealthTitle);
        // 宣教文章标题关键字
        TextView keyToast = (TextView) findViewById(R.id.tvHealthKeyWord);
        // 宣教内容
        textView = (TextView) findViewById(R.id.tvHealthText);
        // 宣教发布时间
        TextView timeToast = (TextView) findViewById(R.id.tvHealthTime);
        // 给控件赋值
        titleToast.setText(title);
        keyToast.setText(keyWord);
        textView.setText(str);
        timeToast.setText(format);

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The system clipboard is emptied on open so that onSendEvent can tell whether anything
        // has been copied since.
        clipboard.setText("");
    }

    /**
     * @see 全文复制（复制到粘贴板）
     */
    @SuppressLint("NewApi")
    public void onAllCopyEvent(View v) {
        String str = textView.getText().toString().trim();
        // The rendered text is copied, trimmed of leading and trailing whitespace.
        clipboard.setText(str);
        ToastUtil.show("已全文复制", this);

        EventTracker.onEvent(this, "copyHealthPropaganda");
    }

    /**
     * @see 发送功能
     */
    @SuppressLint("NewApi")
    public void onSendEvent(View v) {
        EventTracker.onEvent(this, "toolSendHealthPropagand");
        // Both events are logged before the switch, whatever fromWhere is and whether any send
        // happens.
        EventTracker.onEvent(this, "toolSendHealthPropagandaSuccess");
        String text = clipboard.getText().toString();
        // An empty clipboard falls back to the whole article. Anything else on the clipboard,
        // copied here or in another app after opening, is sent instead.
        if (text.equals("")) {
            text = textView.getText().toString().trim();
        }
        // fromWhere picks the target: 0 the patient reminder screen, 1 a new chat, 2 the chat this
        // screen was opened from.
        switch (fromWhere) {
            case 0:
                sendToReminder(text);
                break;
            case 1:
                sendToNewChat(text);
                break;
            case 2:
                sendToChat(text);
                break;
            // Any other fromWhere value sends nothing and leaves the screen open.
            default:
                break;
        }

    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    private void sendToNewChat(String text) {
        // The share text is stored in ChatHelper2 before AddChatActivity starts; this screen stays
        // on the back stack.
        ChatHelper2.setShareText(text);
        Intent morePic = new Intent(this, AddChatActivity.class);
        startActivity(morePic);

    }

    private void sendToReminder(String content) {
        Intent intent = new Intent();
        intent.setClass(this, PatientRemindServiceActivity.class);
        // The reminder screen receives the text as the "sendText" extra, and this screen closes
        // behind it.
        intent.putExtra("sendText", content);
        startActivity(intent);
        finish();
    }

    private void sendToChat(String content) {
        // Only the share text is stored before finishing, returning to the screen that opened this
        // one.
        ChatHelper2.setShareText(content);
        finish();
    }
}
