package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

final class GameMessageHandler extends Handler
{
	final Game game;

	GameMessageHandler(Game game, Looper looper)
	{
		super(looper);
		this.game = game;
	}

	/**
	 * Message codes 0-6 manage the EditText; 12-18 manage the logo and loading views.
	 */
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 12:
		{

			Game.overlayView.setVisibility(View.VISIBLE);
			Game.overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.default_logo));
			break;
		}

		case 13:
		{

			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.startup_unreal));

			break;
		}

		case 14:
		{

			Game.overlayView.setVisibility(View.GONE);
			break;
		}

		case 15:
		{

			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.loading));
			Game.overlayView.setVisibility(View.VISIBLE);
			game.m_ProgressBar.setVisibility(View.VISIBLE);
			break;
		}

		case 16:
		{

			// Blocks this handler's thread for 2 s before removing the logo.
			try
			{
				Thread.sleep(2000L);
			} catch (Exception exception)
			{
			}
			Game.overlayView.setVisibility(View.GONE);
			game.m_ProgressBar.setVisibility(View.GONE);
			Game.m_layout.removeViewInLayout(Game.overlayView);
			break;
		}

		case 17:
		{

			game.m_ProgressBar.setVisibility(View.VISIBLE);
			break;
		}

		case 18:
		{

			game.m_ProgressBar.setVisibility(View.GONE);
			break;
		}

		case 0:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_CREATE");
			EditText edittext1;
			int k;
			int l;
			int i1;
			int j1;
			android.widget.RelativeLayout.LayoutParams layoutparams;
			edittext1 = (EditText) message.obj;
			// position and size are packed as two bytes per argument (low byte, byte at bit 16)
			k = 0xff & message.arg1;
			l = 0xff & message.arg1 >> 16;
			i1 = 0xff & message.arg2;
			j1 = 0xff & message.arg2 >> 16;
			layoutparams = new android.widget.RelativeLayout.LayoutParams(
					i1, j1);
			layoutparams.leftMargin = k;
			layoutparams.topMargin = l;
			Game.m_layout.addView(edittext1, layoutparams);
			edittext1.setVisibility(View.VISIBLE);
			break;
		}

		case 1:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_DESTORY");
			EditText edittext;
			edittext = (EditText) message.obj;

			Game.m_layout.removeViewInLayout(edittext);
			break;
		}

		case 2:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_SHOW");
			EditText edittext2;

			edittext2 = (EditText) message.obj;
			
			edittext2.requestFocus();
			edittext2.setSelection(edittext2.getText().length());
			((InputMethodManager) game.getBaseContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).showSoftInput(edittext2, 0);
			Context context = game.getApplicationContext();
			String s3 = game.getString(R.string.TOAST_MESSAGE_JP);
			String s4 = game.getString(R.string.TOAST_MESSAGE_KR);
			String s5 = game.getResources().getConfiguration().locale.getLanguage();

			if (s5.equals("ja"))
			{
				Toast.makeText(context, s3, 5000).show();
			} else if (s5.equals("ko"))
			{
				Toast.makeText(context, s4, 5000).show();
			} else
			{
				Toast.makeText(
					context,
					"This field must contain only letters, numbers and underscore!",
					5000).show();
			}
			
			break;
		}

		case 3:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_HIDE");

			break;
		}

		case 4:
		{
			EditText edittext3;
			Bundle bundle;
			Log.d("Game", "!!!!!!MESSAGE_SET_TEXT_TO_EDITTEXT");
			edittext3 = (EditText) message.obj;
			bundle = message.getData();
			edittext3.setText(bundle.getString("STRING_KEY"),
					TextView.BufferType.EDITABLE);
			break;
		}

		case 5:
		{
			Log.d("Game", "!!!!!!MESSAGE_SET_INPUTTYPE");
			EditText edittext4 = (EditText) message.obj;
			// An arg1 of 1 allows letters and digits only; any other value also allows the
			// underscore.
			int state1 = message.arg1;
			if (state1 == 1)
			{
				edittext4.setKeyListener(new AlphaNumKeyListener(game));
			} else
			{
				edittext4.setKeyListener(new AlphaNumUnderscoreKeyListener(game));
			}
			break;
		}

		case 6:
		{

			EditText edittext5 = (EditText) message.obj;
			int state = message.arg1;
			Log.e("Game", (new StringBuilder()).append("!!!!!!MESSAGE_SET_FILETERLEN").append(state).toString());
			// arg1 is the maximum text length, and it replaces any existing filters.
			InputFilter afilter[] =
			{ new android.text.InputFilter.LengthFilter(state) };

			edittext5.setFilters(afilter);

			break;
		}
		}
	}
}
