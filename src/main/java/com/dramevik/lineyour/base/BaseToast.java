/*
 * Toast subclass that adds nothing; its constructor only passes the context on.
 */
package com.dramevik.lineyour.base;

import android.content.Context;
import android.widget.Toast;

/**
 * 基类
 * 
 *
 */
public class BaseToast extends Toast{

	public BaseToast(Context context) {
		super(context);
		
	}
	
}
