/*
 * Runs UI work requested by other threads on the looper it is built with, keyed by message.what.
 * One group of cases drives the startup overlay image and progress bar: show logo, switch logo,
 * show and hide loading. Another manages an EditText carried in message.obj: adding it to the game
 * layout at a packed position, removing it, focusing it with the soft keyboard, setting its text
 * from the message bundle, and setting its key listener or maximum length. Any what value without
 * a case falls through the switch and does nothing.
 */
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

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		// Loads the drawable and forces FIT_XY each time, so the overlay fills its view whatever
		// the image's aspect ratio.
		case Game.MSG_SHOW_LOGO:
		{

			Game.overlayView.setVisibility(View.VISIBLE);
			Game.overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.default_logo));
			break;
		}

		case Game.MSG_SWITCH_LOGO:
		{

			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.startup_unreal));

			break;
		}

		case Game.MSG_HIDE_LOGO:
		{

			Game.overlayView.setVisibility(View.GONE);
			break;
		}

		case Game.MSG_SHOW_LOADING:
		{

			Game.overlayView.setImageDrawable(game.getResources().getDrawable(
					R.drawable.loading));
			Game.overlayView.setVisibility(View.VISIBLE);
			game.m_ProgressBar.setVisibility(View.VISIBLE);
			break;
		}

		case Game.MSG_HIDE_LOADING:
		{

			try
			{
				// The 2000 ms sleep runs on this handler's looper thread, so no other message here
				// is handled until it ends; afterwards the overlay is both hidden and removed from
				// the layout.
				Thread.sleep(2000L);
			} catch (Exception exception)
			{
			}
			Game.overlayView.setVisibility(View.GONE);
			game.m_ProgressBar.setVisibility(View.GONE);
			Game.m_layout.removeViewInLayout(Game.overlayView);
			break;
		}

		case Game.MSG_SHOW_LOADING_BAR:
		{

			game.m_ProgressBar.setVisibility(View.VISIBLE);
			break;
		}

		case Game.MSG_HIDE_LOADING_BAR:
		{

			game.m_ProgressBar.setVisibility(View.GONE);
			break;
		}

		case 0:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_CREATE");
			EditText editText;
			int left;
			int top;
			int width;
			int height;
			android.widget.RelativeLayout.LayoutParams layoutparams;
			editText = (EditText) message.obj;
			// position and size are packed as two bytes per argument (low byte, byte at bit 16)
			left = 0xff & message.arg1;
			// The shift binds tighter than the mask, so top is bits 16 to 23; for arg1 0x00140010,
			// left is 16 and top is 20, and no value above 255 can be expressed.
			top = 0xff & message.arg1 >> 16;
			width = 0xff & message.arg2;
			height = 0xff & message.arg2 >> 16;
			layoutparams = new android.widget.RelativeLayout.LayoutParams(
					width, height);
			layoutparams.leftMargin = left;
			layoutparams.topMargin = top;
			// The EditText is added exactly as passed in obj, so it must not already have a parent
			// or addView throws.
			Game.m_layout.addView(editText, layoutparams);
			editText.setVisibility(View.VISIBLE);
			break;
		}

		case 1:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_DESTORY");
			EditText editText;
			editText = (EditText) message.obj;

			Game.m_layout.removeViewInLayout(editText);
			break;
		}

		case 2:
		{
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_SHOW");
			EditText editText;

			editText = (EditText) message.obj;
			
			// Moves the cursor to the end of the current text before the soft keyboard is
			// requested.
			editText.requestFocus();
			editText.setSelection(editText.getText().length());
			((InputMethodManager) game.getBaseContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
			Context context = game.getApplicationContext();
			String jpMessage = game.getString(R.string.TOAST_MESSAGE_JP);
			String krMessage = game.getString(R.string.TOAST_MESSAGE_KR);
			String language = game.getResources().getConfiguration().locale.getLanguage();

			// Picks the toast text from the device locale's language code: Japanese and Korean use
			// string resources, and every other language gets the built-in English text.
			if (language.equals("ja"))
			{
				Toast.makeText(context, jpMessage, 5000).show();
			} else if (language.equals("ko"))
			{
				Toast.makeText(context, krMessage, 5000).show();
			} else
			{
				Toast.makeText(
					context,
					"This field must contain only letters, numbers and underscore!",
					5000).show();
			}
			
			break;
		}

		case Game.MSG_EDITTEXT_HIDE:
		{
			// Only logs; neither the field nor the keyboard is hidden.
			Log.d("Game", "!!!!!!MESSAGE_EDITTEXT_HIDE");

			break;
		}

		case Game.MSG_SET_TEXT_TO_EDITTEXT:
		{
			EditText editText;
			Bundle bundle;
			Log.d("Game", "!!!!!!MESSAGE_SET_TEXT_TO_EDITTEXT");
			editText = (EditText) message.obj;
			bundle = message.getData();
			// The text comes from the message's data bundle under Game.TEXT_KEY, not from arg1 or
			// obj, so senders must attach it with setData.
			editText.setText(bundle.getString(Game.TEXT_KEY),
					TextView.BufferType.EDITABLE);
			break;
		}

		case Game.MSG_SET_INPUTTYPE:
		{
			Log.d("Game", "!!!!!!MESSAGE_SET_INPUTTYPE");
			EditText editText = (EditText) message.obj;
			int inputType = message.arg1;
			// arg1 equal to 1 selects AlphaNumKeyListener; every other value, 0 included, selects
			// AlphaNumUnderscoreKeyListener.
			if (inputType == 1)
			{
				editText.setKeyListener(new AlphaNumKeyListener(game));
			} else
			{
				editText.setKeyListener(new AlphaNumUnderscoreKeyListener(game));
			}
			break;
		}

		case Game.MSG_SET_FILTERLEN:
		{

			EditText editText = (EditText) message.obj;
			int maxLength = message.arg1;
			Log.e("Game", (new StringBuilder()).append("!!!!!!MESSAGE_SET_FILETERLEN").append(maxLength).toString());
			InputFilter filters[] =
			{ new android.text.InputFilter.LengthFilter(maxLength) };

			// Replaces every existing filter on the field with this single length limit; an arg1
			// of 10 caps input at 10 characters.
			editText.setFilters(filters);

			break;
		}
		}
	}
}
