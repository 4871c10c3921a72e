package com.dallelix.live.tv.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dallelix.live.tv.SplashActivity;
import com.dallelix.live.tv.utils.LogUtils;

import java.util.List;

public class RemoteKeyController {

	private Context context;
	private static RemoteKeyController instance;
	private Instrumentation instrumentation;
	
    private RemoteKeyController(){
    	
    }
	
	private RemoteKeyController(Context context){
		this.context=context;
		instrumentation = new Instrumentation();
	}
	
	public static RemoteKeyController getInstance(Context context){
		if(instance==null){
			instance = new RemoteKeyController(context);
		}
		return instance;
	}
	
    /**
     * 最上层activity是否是启动的应用为了防止启动多个同一界面的ACTIVITY
     */
    private boolean isAppOnTop() {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningTaskInfo> forgroundActivities = am.getRunningTasks(1);
            ComponentName currentActivity = null;
            if (forgroundActivities != null && forgroundActivities.size() > 0){
                currentActivity = forgroundActivities.get(0).topActivity;
            }
            
            if (currentActivity != null && context.getPackageName().equals(
                    currentActivity.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
	
	public void sendKeyCode(int keyCode) {
		try {
			instrumentation.sendKeyDownUpSync(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void handleKeyCommand(String key) {
		int code = 0;
		if(key!=null){
			key = key.trim();
			if (key.equals("up")) {
				code = KeyEvent.KEYCODE_DPAD_UP;
			} else if (key.equals("down")) {
				code = KeyEvent.KEYCODE_DPAD_DOWN;
			} else if (key.equals("left")) {
				code = KeyEvent.KEYCODE_DPAD_LEFT;
			} else if (key.equals("right")) {
				code = KeyEvent.KEYCODE_DPAD_RIGHT;
			} else if (key.equals("center")) {
				code = KeyEvent.KEYCODE_DPAD_CENTER;
			} else if (key.equals("home")) {
				code = KeyEvent.KEYCODE_HOME;
			} else if (key.equals("back")) {
				code = KeyEvent.KEYCODE_BACK;
			} else if (key.equals("menu")) {
				code = KeyEvent.KEYCODE_MENU;
			} else if (key.equals("volumeUp")) {
				code = KeyEvent.KEYCODE_VOLUME_UP;
			} else if (key.equals("volumeDown")) {
				code = KeyEvent.KEYCODE_VOLUME_DOWN;
			} else if (key.equals("mute")) {
				code = KeyEvent.KEYCODE_MUTE;
			} else if (key.equals("del")) {
				code = KeyEvent.KEYCODE_DEL;
			} else if (key.equals("info")) {
				code = KeyEvent.KEYCODE_INFO;
			} else if (key.equals("zero")) {
				code = KeyEvent.KEYCODE_0;
			} else if (key.equals("one")) {
				code = KeyEvent.KEYCODE_1;
			} else if (key.equals("two")) {
				code = KeyEvent.KEYCODE_2;
			} else if (key.equals("three")) {
				code = KeyEvent.KEYCODE_3;
			} else if (key.equals("four")) {
				code = KeyEvent.KEYCODE_4;
			} else if (key.equals("five")) {
				code = KeyEvent.KEYCODE_5;
			} else if (key.equals("six")) {
				code = KeyEvent.KEYCODE_6;
			} else if (key.equals("seven")) {
				code = KeyEvent.KEYCODE_7;
			} else if (key.equals("eight")) {
				code = KeyEvent.KEYCODE_8;
			} else if (key.equals("nine")) {
				code = KeyEvent.KEYCODE_9;
			} else if (key.equals("open")) {
				try {
					if(!isAppOnTop()){
						Intent intent = new Intent(context, SplashActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} else if(key.startsWith("open-")){
				try {
					String[] parts = key.split("-");
					if(parts.length>1){
						String word = key.replace("open-", "");
						LogUtils.error("keyWord:"+word);
						if(!TextUtils.isEmpty(word)&&isAppOnTop()){
							Intent intent = new Intent();
							intent.setAction("OPEN_CHANNEL_BY_KEY");
							intent.putExtra("keyWord", word);
							context.sendBroadcast(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			sendKeyCode(code);
		}
	}
}
