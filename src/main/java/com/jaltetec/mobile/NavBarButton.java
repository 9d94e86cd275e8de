/*
 * Provides navigation bar image buttons, each holding a target URL, normal and selected image ids,
 * and the WebView it drives. Building one adds it to NavBarButtonList and attaches a click
 * listener that selects it.
 */
package com.jaltetec.mobile;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageButton;

public class NavBarButton extends ImageButton
{
	private String url;
	private int img;
	private int imgSel;
	private WebView appView;
	private String title;
	
	public WebView getWebView()
	{
		return appView;
	}
	
	public int getResourceIdImg()
	{
		return img;
	}
	
	public int getResourceIdImgSelected()
	{
		return imgSel;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public NavBarButton(CharSequence title, Context context, String url, int img, int imgSel, WebView appView, boolean selected) 
	{
		super(context);
		this.url = url;
		this.img = img;
		this.imgSel = imgSel;
		this.appView = appView;
		this.title = title == null ? null : title.toString();
		this.setImageResource(img);
		this.setContentDescription(title);
		this.setBackgroundResource(R.drawable.menu_bg);
		// Sets only the view's selected state. The button does not become
		// NavBarButtonList.selectedButton and keeps its normal image.
		this.setSelected(selected);
		this.setOnClickListener(new NavBarClickListener());
		// Each construction adds another entry, even for identical arguments.
		NavBarButtonList.add(this);
	}
}
