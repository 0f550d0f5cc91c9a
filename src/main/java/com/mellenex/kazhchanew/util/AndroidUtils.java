/*
 * Loads one of five bundled Roboto font files chosen by identifier and applies it to every
 * TextView in a view tree. setRobotoFont picks the asset, stores it in the shared static field and
 * passes it to setFont, which walks ViewGroups recursively.
 */
package com.mellenex.kazhchanew.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AndroidUtils {
	
	public static final Integer ROBOTO_REGULAR = 2;
	public static final Integer ROBOTO_BOLD = 7;
	public static final Integer ROBOTO_CONDENCED_LIGHT=4;
	public static final Integer ROBOTO_CONDENCED_REGULAR=5;
	public static final Integer ROBOTO_CONDENCED_BOLD=6;
	/**
	 * Keeps the most recently loaded typeface across calls. An identifier that matches none of the
	 * constants leaves it unchanged, so the previous font, or null before any load, is applied.
	 */
	private static Typeface robotoTypeFace;
	
	public static void setRobotoFont(Context mContext,View view,Integer fontIdentifier){
		if(fontIdentifier==ROBOTO_REGULAR){
			robotoTypeFace=Typeface.createFromAsset(mContext.getAssets(),"Roboto-Regular.ttf");
		}else
		if(fontIdentifier == ROBOTO_BOLD){
			robotoTypeFace=Typeface.createFromAsset(mContext.getAssets(),"Roboto-Bold.ttf");
		}else 
			if(fontIdentifier == ROBOTO_CONDENCED_LIGHT) {
				 robotoTypeFace=Typeface.createFromAsset(mContext.getAssets(),"RobotoCondensed-Light.ttf");
			}else
				if(fontIdentifier == ROBOTO_CONDENCED_BOLD) {
					 robotoTypeFace=Typeface.createFromAsset(mContext.getAssets(),"RobotoCondensed-Bold.ttf");
				}else
				if(fontIdentifier == ROBOTO_CONDENCED_REGULAR) {
					 robotoTypeFace=Typeface.createFromAsset(mContext.getAssets(),"RobotoCondensed-Regular.ttf");
				}
		setFont(view, robotoTypeFace);
	}

	private static void setFont(View view, Typeface robotoTypeFace) {
		// ViewGroups are only descended into and never styled themselves. Buttons and EditTexts
		// still get the typeface because they extend TextView.
		if(view instanceof ViewGroup){
			ViewGroup vg=(ViewGroup)view;
			for(int i=0;i<vg.getChildCount();i++){
				View child=vg.getChildAt(i);
				setFont(child, robotoTypeFace);
			}
		}else if(view instanceof TextView){
			((TextView)view).setTypeface(robotoTypeFace);
		}
		
	}
	
}
