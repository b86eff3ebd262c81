/*
 * Builds a dialog entirely in code. Builder collects the title, the message, an optional content
 * view and up to three buttons, each stored by index: 0 positive, 1 center, 2 negative. create
 * then stacks these parts in a vertical layout with a row of equal-width buttons below them.
 * Setters can be called in any order, and nothing is built until create runs.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;

/**
 * 通用提示框：标题、消息或自定义内容，以及左(positive)、中(center)、右(negative)三个按钮。
 * 没有设置的按钮不显示。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        /**
         * Controls both back-key cancelling and cancelling by touching outside; create applies the
         * same value to both.
         */
        private boolean cancel = true;
        /**
         * Only "invisible" changes anything. Any other value, including the empty default and
         * "gone", removes an unset center button from the row.
         */
        private String centerVisibility = "";
        /**
         * texts, listeners and backgrounds are parallel arrays indexed 0 to 2; a null text marks
         * the button as unset.
         */
        private final String[] texts = new String[3];
        private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];
        private final int[] backgrounds = new int[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /** "gone" 或 "invisible"：中间按钮的显示方式 */
        public Builder setIsCenterGone(String visibility) {
            this.centerVisibility = visibility;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener, int resId) {
            return setButton(0, text, listener, resId);
        }

        public Builder setCenterButton(String text, DialogInterface.OnClickListener listener, int resId) {
            return setButton(1, text, listener, resId);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener, int resId) {
            return setButton(2, text, listener, resId);
        }

        /**
         * A later call for the same index overwrites the earlier text, listener and background.
         */
        private Builder setButton(int index, String text, DialogInterface.OnClickListener listener, int resId) {
            texts[index] = text;
            listeners[index] = listener;
            backgrounds[index] = resId;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            // The value from ScreenTools.dip2px for 16 is used as the full padding around the
            // content, and half of it as each button's margin.
            int padding = ScreenTools.dip2px(context, 16);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundResource(R.color.white);
            // Each part is added only when it is non-null, so an empty string still adds a blank
            // line.
            if (title != null) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(18);
                tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle.setGravity(Gravity.CENTER);
                layout.addView(tvTitle);
            }
            if (message != null) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextColor(context.getResources().getColor(R.color.black));
                tvMessage.setPadding(0, padding, 0, padding);
                layout.addView(tvMessage);
            }
            if (contentView != null) {
                layout.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            for (int i = 0; i < 3; i++) {
                final int index = i;
                Button button = new Button(context);
                button.setText(texts[i]);
                button.setTextColor(context.getResources().getColor(R.color.white));
                // 0 means no background was given, so the button keeps the platform default.
                if (backgrounds[i] != 0) button.setBackgroundResource(backgrounds[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Maps index 0, 1 and 2 to BUTTON_POSITIVE, BUTTON_NEUTRAL and
                        // BUTTON_NEGATIVE. The dialog is not dismissed here, so a listener that
                        // should close it must call dismiss itself.
                        listeners[index].onClick(dialog, index == 0 ? BUTTON_POSITIVE : index == 1 ? BUTTON_NEUTRAL : BUTTON_NEGATIVE);
                    }
                });
                // Buttons are always created and added, even when unset; they are only hidden.
                // INVISIBLE keeps the weight-1 slot. With positive and negative set and the center
                // button set to invisible, the row shows three equal thirds with a blank middle;
                // with the default value it shows two halves.
                if (texts[i] == null) {
                    button.setVisibility(i == 1 && "invisible".equals(centerVisibility) ? View.INVISIBLE : View.GONE);
                }
                // Width 0 with weight 1 splits the row equally among the visible buttons.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(padding / 2, padding / 2, padding / 2, 0);
                buttons.addView(button, params);
            }
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
