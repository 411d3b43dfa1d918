/*
 * Built for one feedback sheet, holding its text field and dialog. onClick checks the text, posts
 * it and closes the sheet, while an empty entry leaves the sheet open.
 */
package listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

import app.network.HttpRequest;
import app.util.ZeroCallback;

/**
 * The submit button of the feedback sheet, kind 2 on the "my" page, kind 3 on the review-mode one.
 * Without text it asks for some; with text it sends the feedback (saveCustomdata, type 1), thanks
 * the user and closes the sheet.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final EditText editText;
    public final BottomSheetDialog dialog;

    public FeedbackSubmitListener(int kind, Fragment fragment, EditText editText, BottomSheetDialog dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // trim makes input of only spaces count as empty.
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(view.getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // The text goes under a "date" key as a small JSON object, for example {"text":"hello"},
        // not as a plain string.
        params.put("date", new JSONObject(Collections.singletonMap("text", text)).toString());
        // The post is only started here. The thanks toast and the dismissal below follow at once,
        // without waiting for the server's reply.
        HttpRequest.post2(view.getContext(), "/api/saveCustomdata", new ZeroCallback(1), params);
        Toast.makeText(view.getContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
