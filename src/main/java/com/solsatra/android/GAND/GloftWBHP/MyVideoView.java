/*
 * Plays one full-screen landscape video named by the launching intent's video_name extra, shows
 * subtitles over it, and lets a tap reveal a skip button. Much of the state is static (videoView,
 * position, paused, finished, pendingSubtitle), so static callers and later instances share it.
 * onCreate runs setupVideo and then resumeVideo, and focus and lifecycle events then alternate
 * pauseVideo and resumeVideo. position keeps the playback point across pauses so playback can seek
 * back to it. endPlayback, reached for example by the D-pad center key, notifies native code,
 * marks finished for isVideoCompleted and closes the activity.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.VideoView;

import com.bda.controller.Controller;
import com.solsatra.android.GAND.GloftWBHP.PushNotification.C2DMAndroidUtils;

import java.util.ArrayList;

public class MyVideoView extends Activity
{	
	/**
	 * Stores text for updateSubtitles, which shows it once it differs from the last text shown.
	 */
	public static void PassSubtitle(String text)
	{
		pendingSubtitle = text;
	}
	public static final int INVALID_POS = Integer.MIN_VALUE;
	/**
	 * Playback point in milliseconds, static so it outlives an instance. setupVideo, and onResume
	 * when resumeSeek is set, seek back to it, and the release methods reset it to 0.
	 */
	public static int position = 0;
	/**
	 * Set by endPlayback and cleared by setupVideo and resumeVideo. isVideoCompleted reports it as
	 * 1 or 0.
	 */
	public static boolean finished = false;
	public static boolean focused = false;
	final com.bda.controller.ControllerListener controllerListener = new VideoControllerListener(this);
	boolean controllerConnected = false;
	/**
	 * Filled in matching order by String2Time, one start and one end for each parsed range.
	 */
	static ArrayList startTimes = new ArrayList();
	static ArrayList endTimes = new ArrayList();
	static ArrayList subtitles = new ArrayList();
	/**
	 * Static so the static pauseVideo can reach the current view. null means no video is set up.
	 */
	private static VideoView videoView;
        
	/**
	 * In onKeyUp these select API levels 11 through 13: at least sdkLow and below sdkHigh.
	 */
	public static int sdkLow = Build.VERSION_CODES.HONEYCOMB, sdkHigh = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public static boolean resumeSeek = false;
	public static MyVideoView instance;
	private static final int INVALID_FULLSCREEN_FLAGS = 0x80000400;
	public static boolean kindleKeyBar = false;
	/**
	 * Created in onCreate. Until the first onCreate, the send in SetKeyBar fails and the exception
	 * is swallowed.
	 */
	public static Handler handler;	
	
        private Controller controller = null;

        /**
         * Only acts when the phone model is "Kindle Fire". A vis of 1 sets kindleKeyBar, and any other
         * value clears it.
         */
        public static void SetKeyBar(int vis)
        {
            if(Game.GetPhoneModel().equals("Kindle Fire"))
            {
                if (vis == 1)
                {
                    kindleKeyBar = true;
                }
                else
                {
                    kindleKeyBar = false;
                }
                try
                {
                    // vis becomes the message's what code.
                    handler.sendEmptyMessage(vis);
                }
                catch (Exception e)
                {}
            }
        }
	private ImageButton skipButton;
	private TextView subtitleView;
	private String videoPath;
	private boolean controlsShown = true;
	private boolean subtitlePadded = true;
        
	private static String pendingSubtitle = null;
	private String lastSubtitle = null;
	Handler subtitleHandler;
	/**
	 * true from setupVideo until resumeVideo starts playback, and again after pauseVideo acts.
	 * seekTo uses it to decide whether to restart playback after seeking.
	 */
	private static boolean paused = false;
	/**
	 * Starts true, matching the skip button, which begins hidden.
	 */
	private boolean skipHidden = true;
	// Parses an SRT time range "HH:MM:SS,mmm --> HH:MM:SS,mmm" into start and end milliseconds.
	private static void String2Time(String str)
	{
		// Uses fixed offsets: hours from index 0, minutes from 3, seconds from 6 and milliseconds
		// from 9. The end time starts at 17, after the five-character arrow. For 00:01:02,500 the
		// start is 0 + 60000 + 2000 + 500 = 62500. Text that is shorter or laid out differently
		// throws.
		int startMs = 
			Integer.parseInt(str.substring(0, 2)) * 3600000 +
			Integer.parseInt(str.substring(3, 5)) * 60000 +
			Integer.parseInt(str.substring(6, 8)) * 1000 +
			Integer.parseInt(str.substring(9, 12));
		startTimes.add(startMs);
		int endMs = 
			Integer.parseInt(str.substring(17, 19)) * 3600000 +
			Integer.parseInt(str.substring(20, 22)) * 60000 +
			Integer.parseInt(str.substring(23, 25)) * 1000 +
			Integer.parseInt(str.substring(26, 29));
		endTimes.add(endMs);
	}
	public static boolean ignorePrepared = false;
        
	/**
	 * Finds the skip button and subtitle text, clears the text, hides the button and attaches the
	 * click listener. onCreate performs the same steps inline.
	 */
	private void initViews()
	{
		skipButton = (ImageButton)findViewById(R.id.skip);
		subtitleView = (TextView)findViewById(R.id.SrtText);
		subtitleView.setText("", BufferType.NORMAL);
		hideSkip();
		skipButton.setOnClickListener(new VideoClickListener(this));
	}
        
	/**
	 * Chooses the backward or forward branch by comparing msec with the current position, and acts
	 * only if the view allows that direction. Otherwise nothing changes, position included. At
	 * 5000 ms, seekTo(2000) takes the backward branch and leaves position at 2000, while a
	 * negative target stores 0.
	 */
	final void seekTo(int msec)
	{
            if(videoView!=null){
		try
		{
			// A failure while setting the 800x480 surface size is ignored so the seek still runs.
			videoView.getHolder().setFixedSize(800, 480);
		}
		catch (Exception e)
		{
				
		}
		if (msec < videoView.getCurrentPosition())
		{
			if (videoView.canSeekBackward())
			{
				// While playing, playback is paused around the seek and restarted after it.
				if (!paused)
				{
					if (videoView.canPause())
						videoView.pause();
				}
				videoView.seekTo(msec);
				if (!paused)
				{
					if (videoView.canPause())
						videoView.start();
				}
				if (paused)
				{
					// Briefly start playback so the new frame is shown, then pause again.
					if (videoView.canPause())
					{
						videoView.start();
						try
						{
							Thread.sleep(100);
						}
						catch (Exception e)
						{
						}
						videoView.pause();
					}
				}
				// Clearing the text drops the subtitle of the old position. The refresh message
				// goes to subtitleHandler only while playing.
				subtitleView.setText("", BufferType.NORMAL);
				if (!paused)
					subtitleHandler.sendEmptyMessage(0);
				if (msec > 0)
					position = msec;
				else
					position = 0;
			}
		}
		else
		{
			if (videoView.canSeekForward())
			{
				if (!paused)
				{
					if (videoView.canPause())
						videoView.pause();
				}
				videoView.seekTo(msec);
				if (!paused)
				{
					if (videoView.canPause())
						videoView.start();
                                                        
				}
				if (paused)
				{
					if (videoView.canPause())
					{
						videoView.start();
						try
						{
							Thread.sleep(100);
						}
						catch (Exception e)
						{
						}
						videoView.pause();
					}
				}
				subtitleView.setText("", BufferType.NORMAL);
				if (!paused)
					subtitleHandler.sendEmptyMessage(0);
				if (msec > 0)
					position = msec;
				else
					position = 0;
			}
		} 
            }
	}
        	
	private void showSkip()
	{
		skipButton.setVisibility(View.VISIBLE);
	}
	private void hideSkip()
	{
		skipButton.setVisibility(View.GONE);
	}
        
	/**
	 * Notifies native code first. It then sets finished so isVideoCompleted reports 1, and clears
	 * Game.moviePlaying so a re-created instance finishes at once in onCreate.
	 */
	final void endPlayback()
	{		
		videoFinished();
		finished = true;
		Game.moviePlaying = false;
		if (videoView != null)
		{
			videoView.stopPlayback();
			videoView = null;
			position = 0;
			subtitleView.setText("", BufferType.NORMAL);
		}
		finish();
            
	}
        
	/**
	 * Does the same release as endPlayback, but without the native call and without touching
	 * finished or Game.moviePlaying.
	 */
	private void releaseAndFinish()
	{
		if (videoView != null)
		{
			videoView.stopPlayback();
			videoView = null;
			position = 0;
			subtitleView.setText("", BufferType.NORMAL);
		}
		finish();
	}
        
	/**
	 * Must run before resumeVideo: it finds the view, installs the listeners and the path, and
	 * sets paused so that resumeVideo will start playback.
	 */
	private void setupVideo()
	{               
		finished = false;
		if (videoPath == null)
		{
			// The extra is read once and removed from the intent. videoPath keeps the value for
			// later setups in this instance.
			videoPath = this.getIntent().getStringExtra("video_name");
			this.getIntent().removeExtra("video_name");
		}
		paused = true;
		try
		{
			videoView = (VideoView)this.findViewById(R.id.surface_view);	

			videoView.setOnCompletionListener(new VideoCompletionListener(this));
			videoView.setOnErrorListener(new VideoErrorListener(this));
			if (!ignorePrepared)
				videoView.setOnPreparedListener(new VideoPreparedListener(this));
			videoView.setVideoPath(videoPath);
			videoView.getHolder().setFixedSize(800, 480);
			// A saved position from an earlier pause or instance is restored right after the path
			// is set.
			if (position != 0)
				seekTo(position);
		}
		catch (Exception e)
		{
			// If the view was never found, videoView is still null and the failure passes
			// silently.
			if (videoView != null)
			{
				videoView.stopPlayback();
				// Clearing videoView first makes endPlayback skip its own release block, so
				// position and the subtitle text stay as they were.
				videoView = null;
				endPlayback();
			}
		}
	
	}
        
	private void resumeVideo()		
	{
		finished = false;		
		if (videoView == null)
			setupVideo();
		// a setup that failed has ended playback and left no view to start
		if (paused && videoView != null)
		{   			
			subtitleHandler.sendEmptyMessage(0);
			try
			{
				videoView.getHolder().setFixedSize(800, 480);
			}
			catch (Exception e)
			{
				
			}
			videoView.start();
			videoView.requestFocus();
			paused = false;
		}
		
	}
        
	/**
	 * Acts only while playing with a view present, and in that case always leaves paused true.
	 */
	private static void pauseVideo()
	{
		if (!paused)
		{
			if (videoView != null)
			{
				try
				{
					if (videoView.canPause())
					{
						videoView.pause();
						// position only moves forward here. A saved 3000 with current 4500 stores
						// 4500, while a saved 6000 with current 4500 keeps 6000.
						if (videoView.getCurrentPosition() > position)
							position = videoView.getCurrentPosition();
					}
					else
					{
						// A view that cannot pause is released instead, so the next resumeVideo
						// sets it up again from position 0.
						videoView.stopPlayback();
						videoView = null;
						position = 0;
					}
				}
				catch (Exception e)
				{
					position = 0;
				}
				paused = true;
			}
		}
	}
        
	private void releaseVideo()
	{
		if (videoView != null)
		{
			videoView.stopPlayback();
			videoView = null;
			position = 0;
			subtitleView.setText("", BufferType.NORMAL);
		}            
	}
        
	/**
	 * Runs only while the view is playing, and always returns 1.
	 */
	final int updateSubtitles()
	{
		if (videoView != null)
		{
			if (videoView.isPlaying())
			{
				try
				{
					videoView.getHolder().setFixedSize(800, 480);
				}
				catch (Exception e)
				{
					
				}
				if (skipHidden != subtitlePadded)
				{
					if (skipHidden)
					{		                    		   
						subtitleView.setPadding(0, 0, 0, 50);
					}
					else
					{
						subtitleView.setPadding(0, 0, 0, 50);
					}
					subtitlePadded = skipHidden;
				}
				// This bottom padding of 30 is applied on every playing call, after the block
				// above.
				subtitleView.setPadding(0, 0, 0, 30);
				// Passes the position in seconds, so 12345 ms becomes 12.345.
				Game.GetVideoSubTitle((float)videoView.getCurrentPosition()/1000.0f);
				// The strings are compared by reference, so the text changes only when a different
				// String object has been passed in.
				if (lastSubtitle != pendingSubtitle)
				{
					lastSubtitle = pendingSubtitle;
					subtitleView.setText(pendingSubtitle, BufferType.NORMAL);
				}
			}
		}
		return 1;
	}
	private static void importVideoSubtitles()
	{

	}      
        
	public static int isVideoCompleted()
	{
		if (finished)
			return 1;
		else
			return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
            super.onCreate(savedInstanceState);
        
            instance = this;
        
            // The controller is bound to controllerListener with a Handler on the main thread,
            // because this runs in onCreate.
            controller = Controller.getInstance(this);
            controller.b();  
            controller.a(controllerListener, new Handler());
                
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(
                                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); 
            // Must exist before SetKeyBar(0) below can send it a message.
            handler = new WindowFlagHandler(this);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        

            // The fullscreen, orientation and controller setup above still runs before this early
            // exit.
            if (!Game.moviePlaying)
            {
                finish();
                return; 
            }
            else
            {
                C2DMAndroidUtils.VideoOnCreate();                                                                                    
                // Asks the stock music player to stop so its audio does not play over the video.
                Intent i = new Intent("com.android.music.musicservicecommand");
                i.putExtra("command", "stop");
                sendBroadcast(i);
            
                getWindow().setFlags(
                                         WindowManager.LayoutParams.FLAG_FULLSCREEN
                                         | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                         WindowManager.LayoutParams.FLAG_FULLSCREEN
                                         | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // requestWindowFeature has to come before setContentView, or the platform throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.setContentView(R.layout.videoview);
            
                skipButton = (ImageButton)this.findViewById(R.id.skip);
                subtitleView = (TextView)this.findViewById(R.id.SrtText);                
                subtitleView.setText("", BufferType.NORMAL);
            
                hideSkip();
                skipButton.setOnClickListener(new VideoClickListener(this));
            
            // Order matters here: setupVideo leaves paused true and the view ready, and
            // subtitleHandler must exist before resumeVideo sends it message 0.
            setupVideo();                        
            subtitleHandler = new VideoProgressHandler(this);
            SetKeyBar(0);
            resumeVideo();
            focused = true;
                // Both subtitle slots are cleared so the first subtitle fetched counts as new.
                lastSubtitle = null;
            pendingSubtitle = null;
        }
    }
	
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the controller set up in onCreate.
		if(controller != null) {
			controller.a();
		}
	}
        boolean started = false;

        /**
         * Set by onKeyUp and consumed by the next onWindowFocusChanged, which then returns without
         * pausing or resuming.
         */
        public static boolean ignoreFocusChange = false;
        private int lastPosition = 0;
        

        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            // Tracking the menu press lets the platform deliver a long press for it.
            if (keyCode == KeyEvent.KEYCODE_MENU)
            {
                event.startTracking();
                return true;
            }
            // The center key ends playback and still falls through to the default handling below.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            {
                endPlayback();
            }
            if (keyCode == KeyEvent.KEYCODE_SEARCH) return true;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) return false;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) return false;
            if (keyCode == KeyEvent.KEYCODE_CAMERA) return false;
            

            
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyLongPress(int keyCode, KeyEvent event)
        {
            // Every long press is consumed except those of menu and camera.
            if (keyCode == KeyEvent.KEYCODE_MENU) return false;
            if (keyCode == KeyEvent.KEYCODE_CAMERA)return false;

            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event)
        {

            if (keyCode == KeyEvent.KEYCODE_SEARCH) return true;
            // On these devices, flag volume/camera key-ups so the next focus change is ignored.
            if (((Build.VERSION.SDK_INT >= sdkLow && Build.VERSION.SDK_INT
                                                     < sdkHigh)
                 || (Build.MANUFACTURER.equalsIgnoreCase("HTC") &&
                                  (Build.MODEL.equalsIgnoreCase("ADR6330VW")
                                   || Build.MODEL.equalsIgnoreCase("ADR6425LVW")
                                   || Build.MODEL.equalsIgnoreCase("PG41200")
                     || Build.MODEL.equalsIgnoreCase("HTC PG09410"))) || (Build.MANUFACTURER.equalsIgnoreCase("asus")
                                                                          && Build.MODEL.equalsIgnoreCase("Transformer TF101G")))
                                                                                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA))
            {
                ignoreFocusChange = true;
                return false;
            }
            // A first back press goes to the home screen instead of finishing the activity. Held
            // repeats fall through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            {
                Intent home = new Intent(Intent.ACTION_MAIN)
                                  .addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }

        @Override
        protected void onPause()
        {
            // The video is paused before the platform pause, and controller.c() runs afterwards.
            pauseVideo();
            
            super.onPause();
            
            if(controller != null) {
    			controller.c();
    		}
            
        }

        @Override
        protected void onRestart()
        {

            super.onRestart();
        }

        @Override
        protected void onResume()
        {
            super.onResume();

            if(controller != null) {
    			controller.d();
    		}
            

            // resumeSeek is cleared on every resume, so a set flag causes only one seek.
            if (position != 0 && resumeSeek)
                seekTo(position);
            resumeSeek = false;

        }

        @Override
        protected void onStart()
        {
            super.onStart();
        }

        @Override
        protected void onStop()
        {
            super.onStop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev)
        {
            // Touches are ignored until playback passes 0. skipHidden is true while the skip
            // button is hidden, and false while it is shown.
            if (videoView != null) if (videoView.getCurrentPosition() > 0)
                if (ev.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if (skipHidden)
                    {
                        skipButton.setVisibility(View.VISIBLE);
                        skipHidden = false;
                    }
                    else
                    {
                        hideSkip();
                        skipHidden = true;
                    }
                }
            // Every touch is reported as consumed, including those before playback starts.
            return true;
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus)
        {
            // One flagged focus change is skipped entirely, which leaves focused unchanged.
            if(ignoreFocusChange)
            {
                ignoreFocusChange = false;
                return;
            }
            if (hasFocus)
            {
                // Gaining focus resumes playback unless it has already finished. The size call
                // below fails silently when there is no view.
                if (!finished)
                    resumeVideo();
                try
                {
                    videoView.getHolder().setFixedSize(800, 480);
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                // Losing focus pauses playback and saves position through pauseVideo.
                pauseVideo();
            }
            focused = hasFocus;
        }
	
	/**
	 * Implemented in native code. endPlayback calls it before anything else.
	 */
	public static native void videoFinished();
	
}
