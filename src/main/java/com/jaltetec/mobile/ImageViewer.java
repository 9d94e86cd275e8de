/*
 * Shows the atlas images for one entry, named by the "name" intent extra, in a zoomable WebView
 * under a black title bar. The bar holds the entry's description and two arrow buttons that step
 * through the images, wrapping at either end. Each image gets an initial zoom chosen so its width
 * fits the screen width.
 */
package com.jaltetec.mobile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.webtrends.mobile.android.WebtrendsActivity;

import java.util.ArrayList;

public class ImageViewer extends WebtrendsActivity
{
	private TextView txtTitle;
	private TableLayout layout;
	private TableRow rowImage;
	WebView _appView;
	private ArrayList<String> images = null;
	private String name = null;
	private String description = null;
	/**
	 * Index into images for the image now shown; it starts at the first one.
	 */
	private int imgAtual = 0;
	
	private void loadData()
	{
		// Reparses the atlas on every open. images is null when the name has no entry.
		Atlas.loadXml (this);
		images = Atlas.getImages(name);
		description = Atlas.getDescription(name);
	}
	
	private void loadScreen()
	{
		setTitle(description);
		
		layout = new TableLayout(this);
		layout.setBackgroundColor (Color.WHITE);
		layout.setOrientation (LinearLayout.VERTICAL);
		addTitle ();
		
		rowImage = new TableRow(ImageViewer.this);
		LayoutParams pRowContent = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
		// The image row's weight of 2 against the title row's 0 lets it take the leftover height.
		pRowContent.weight = 2.0f;
		TableRow.LayoutParams pSpan = new TableRow.LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
		// Spans the title row's three cells: the text and the two buttons.
		pSpan.span = 3;
		pSpan.weight = 1.0f;
		_appView = new WebView (ImageViewer.this);
		// Loads the first image before the WebView is added to the layout. images must be
		// non-empty here.
		loadImage(imgAtual);
		
		pSpan.gravity = Gravity.CENTER;
		rowImage.addView(_appView, pSpan);
		pRowContent.gravity = Gravity.CENTER;
		layout.addView (rowImage, pRowContent);
		
		setContentView (layout);
	}
	
	private void addTitle()
	{
		// requestFeature must come before setContentView, which loadScreen calls only after this
		// method returns.
		getWindow ().requestFeature (Window.FEATURE_NO_TITLE);
		TableRow rowTitle = new TableRow(ImageViewer.this);
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
		TableLayout.LayoutParams pRowTitle = new TableLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		pRowTitle.weight = 0f;
		TableRow.LayoutParams pSpan = new TableRow.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		pSpan.height = Util.GetPixelsFromDPI(this.getResources(), 50);
		// The title text gets half the screen width, for example 360 px on a 720 px display.
		pSpan.width = display.getWidth() / 2;
		
		txtTitle = new TextView (this);
		txtTitle.setText (description);
		txtTitle.setTextColor (Color.WHITE);
		txtTitle.setGravity (Gravity.CENTER);
		txtTitle.setTypeface (Typeface.DEFAULT_BOLD);
		txtTitle.setTextSize (TypedValue.COMPLEX_UNIT_DIP, 14);
		
		rowTitle.setBackgroundColor (Color.BLACK);
		rowTitle.addView (txtTitle, pSpan);

        ImageButton btnNext = new ImageButton(this);
        ImageButton btnAnterior = new ImageButton(this);
        btnNext.setBackgroundResource(R.drawable.seta_esquerda);
        btnAnterior.setBackgroundResource(R.drawable.seta_direita);
        btnNext.setContentDescription("Próxima");
        btnAnterior.setContentDescription("Anterior");
        
        btnNext.setOnClickListener(new OnClickListener() 
        {
			public void onClick(View v) 
			{
				// With three images, index 2 goes to 3 and wraps to 0.
				imgAtual++;
				if(imgAtual >= images.size())
					imgAtual = 0;
				
				loadImage(imgAtual);
			}
		});

        btnAnterior.setOnClickListener(new OnClickListener() 
        {
			public void onClick(View v) 
			{
				// With three images, index 0 goes to -1 and wraps to 2.
				imgAtual--;
				if(imgAtual < 0)
					imgAtual = images.size() - 1;
				
				loadImage(imgAtual);
			}
		});
        
        rowTitle.setPadding(rowTitle.getPaddingLeft(), rowTitle.getPaddingTop(), rowTitle.getPaddingRight() + Util.GetPixelsFromDPI(this.getResources(), 10), rowTitle.getPaddingBottom());
        rowTitle.setGravity(Gravity.CENTER);
        rowTitle.addView(btnNext);
        rowTitle.addView(btnAnterior);

		layout.addView(rowTitle, pRowTitle);		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);

        // getExtras must not be null. Without a name the method returns before any content view is
        // set.
        name = getIntent().getExtras().getString("name");
        if(name == null)
        	return;
        
        loadData();
		loadScreen();
    }
	
	private void loadImage(int i)
	{
		// The bitmap is decoded only to read its width for the zoom. The page itself is loaded
		// from the asset URL below.
		Bitmap bmp = Util.GetBitmapFromAsset("imgatlas/" + images.get(i), this);
		_appView.setWebViewClient (new WebViewClient());
		_appView.getSettings ().setSupportZoom(true);
		_appView.getSettings ().setBuiltInZoomControls(true);
		int scaleBrowser = getScale (bmp.getWidth ());
		_appView.setInitialScale (scaleBrowser);
		_appView.loadUrl(Util.getCompleteUrl("imgatlas/" + images.get(i)));
	}
	
	private int getScale(int pic_width)
    {
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // Gives a percentage, for example 100 for a 480 px screen and a 480 px image, or 50 for a
        // 960 px image.
        return (int) ((double) width / pic_width * 100d);
    }
}
