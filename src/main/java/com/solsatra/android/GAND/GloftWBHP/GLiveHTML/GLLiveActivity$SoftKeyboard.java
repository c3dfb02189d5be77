package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

class GLLiveActivity$SoftKeyboard
{

    GLLiveActivity$SoftKeyboard(GLLiveActivity glliveactivity, Context context, GLLiveActivity$InputLayout inputlayout)
    {
        activity = glliveactivity;
        mContext = context;
        mMainView = inputlayout;
        mIsVisible = false;
        mInputLayout = new RelativeLayout(mContext);
        mInputLayout.setGravity(17);
        mInputLayout.setBackgroundColor(0xff000000);
        mInputBox = new EditText(mContext);
        mInputBox.setFocusable(true);
        mInputBox.setInputType(0xb1);
        mInputBox.setImeOptions(6);
        mInputBox.setOnEditorActionListener(new GLLiveActivity$SoftKeyboard$1(this, glliveactivity));
        mInputLayout.addView(mInputBox);
        mInputButton = new Button(mContext);
        mInputButton.setText(mContext.getString(GLLiveActivity.TXT_GLIVE_DONE[GLLiveActivity.currentLanguage]));
        mInputButton.setOnClickListener(new GLLiveActivity$SoftKeyboard$2(this, glliveactivity));
        mInputLayout.addView(mInputButton);
    }

    public void hide()
    {
        if(mIsVisible)
        {
            mIsVisible = false;
            GLLiveActivity.mThis.runOnUiThread(new GLLiveActivity$SoftKeyboard$4(this));
        }
    }

    public void show(String value, String elementId, final String inputBoxLabel)
    {
        if(!mIsVisible)
        {
            mIsVisible = true;
            if(value == null)
                mValue = "";
            else
                mValue = value;
            if(elementId.contains("password"))
                mInputBox.setInputType(129);
            else
            if(elementId.contains("username"))
                mInputBox.setInputType(177);
            else
                mInputBox.setInputType(1);
            mElementId = elementId;
            mInputBox.setHint(inputBoxLabel);
            mInputBox.setText(mValue);
            GLLiveActivity.mThis.runOnUiThread(new GLLiveActivity$SoftKeyboard$3(this));
        }
    }

    final GLLiveActivity activity;
    Context mContext;
    EditText mInputBox;
    Button mInputButton;
    RelativeLayout mInputLayout;
    boolean mIsVisible;
    GLLiveActivity$InputLayout mMainView;
    String mValue;
    String mElementId;


}
