/*
 * Builds a full-screen vertical table with four rows, added from top to bottom: a title bar, a
 * sub-header image, the caller's content view and a bottom row of navigation buttons. The column
 * count is the size of NavBarButtonList, read once in the constructor and used to size each row's
 * span and width. Every row starts hidden, so nothing shows until setAllRowsVisible is called.
 * After that, refresh(url) shows or hides the title and sub-header for each page, based on that
 * page's attributes in PageList.
 */
package com.jaltetec.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class TableLayoutNavBar extends TableLayout {
	
	/**
	 * The rows are created in the constructor and filled in by the add methods, which must run
	 * after them.
	 */
	private TableRow rowContent=null;
	private TableRow rowLogin=null;
	private Context _context=null;
	private TableRow rowNavBar=null;
	private TableRow rowTitle=null;
	private TableRow rowSubHeader=null;
	/**
	 * The number of table columns, fixed at construction. Buttons added to the list later do not
	 * change it.
	 */
	private int tabsize=0;
	TextView txtTitle;
	ImageView imgSubHeader;
	WebView _appView;
	
	public TableLayoutNavBar(Context context, View content, WebView appView) {
		super(context);
		// Must be set before the add methods run, since each one divides by it or uses it as a
		// span.
		tabsize=NavBarButtonList.size();
		_context=context;
		_appView=appView;
		this.rowContent=new TableRow(this._context);
		this.rowNavBar=new TableRow(this._context);
		this.rowTitle=new TableRow(this._context);
		this.rowSubHeader=new TableRow(this._context);
		this.setOrientation(TableLayout.VERTICAL);
		
		FrameLayout.LayoutParams pTable=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		
		this.setLayoutParams(pTable);
		this.setBackgroundResource(R.drawable.splash);
		// The table stacks rows in the order they are added, so this call order sets the order on
		// screen.
		addTitle();
		addSubHeader();
		addRowContent(content);
		addRowNavBar();
				
	}
	
	public TableRow getContentRow()
	{
		return this.rowContent;
	}

	public TableRow getNavBarRow()
	{
		return this.rowNavBar;
	}
	
	private void addButtons(Display display)
	{
		
		for(int i=0;i<NavBarButtonList.size();i++)
		{
			NavBarButton button=NavBarButtonList.get(i);
			TableRow.LayoutParams pCol=new TableRow.LayoutParams();
			// Integer division shares the screen width equally, for example 480 px over 4 buttons
			// gives 120 px each, with any remainder left unused.
			pCol.width=display.getWidth()/this.tabsize;
			pCol.height=Util.GetPixelsFromDPI(this._context.getResources(), 50);
			this.rowNavBar.addView(button,pCol);
		}
	} 
	
	private void addTitle()
	{
		WindowManager windowManager= (WindowManager) this._context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		
		TableLayout.LayoutParams pRowTitle=new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT,
				TableLayout.LayoutParams.WRAP_CONTENT,
				1f);
		// Setting the weight to zero after constructing with 1f makes the row take only its own
		// height, leaving the spare space to the content row.
		pRowTitle.weight=0f;
		
		TableRow.LayoutParams pSpan=new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT,
				1f);
		pSpan.height=Util.GetPixelsFromDPI(_context.getResources(), 50);
		pSpan.span=this.tabsize-1;
		// The division happens before the multiplication, so with 480 px and 4 tabs the span is 3
		// and the width is 120*3 = 360 px.
		pSpan.width=display.getWidth()/this.tabsize*pSpan.span;
		txtTitle=new TextView(_context);
		txtTitle.setText("Universo Médico");
		txtTitle.setTextColor(Color.WHITE);
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		rowTitle.setBackgroundColor(Color.BLACK);
		rowTitle.addView(txtTitle,pSpan);
		this.addView(rowTitle, pRowTitle);
		// Hidden from the start. refresh shows it only for pages that have a title.
		rowTitle.setVisibility(TextView.GONE);		

	}
	
	private void addSubHeader()
	{
		imgSubHeader=new ImageView(_context);
		imgSubHeader.setPadding(0, 0, 0, 0);
		imgSubHeader.setImageResource(R.drawable.topo);
		
		TableLayout.LayoutParams pRowSubHeader=new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT,
				1f);
		pRowSubHeader.weight=0f;
		rowSubHeader.setPadding(0,0,0,0);
		pRowSubHeader.topMargin=0;
		pRowSubHeader.leftMargin=0;
		TableRow.LayoutParams pSpan=new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT,
				1f);
		pSpan.weight=0f;
		// Spans every column so the image can sit centred across the whole width.
		pSpan.span=this.tabsize;
		pSpan.height=Util.GetPixelsFromDPI(_context.getResources(), 80);
		pSpan.topMargin=0;
		pSpan.bottomMargin=0;
		pSpan.gravity=Gravity.CENTER;
		rowSubHeader.addView(imgSubHeader,pSpan);
		this.addView(rowSubHeader, pRowSubHeader);
		rowSubHeader.setBackgroundColor(Color.WHITE);
		rowSubHeader.setVisibility(TextView.GONE);
	}
	
	public void refresh(String url)
	{
		// If the URL has no PageList entry, neither row changes and both keep their earlier state.
		Page page=PageList.get(Util.getRelativeUrl(url));
		if(page!=null)
		{
			
			String title=page.Attributes.get("title");
			if(title!=null)
			{
				this.rowTitle.setVisibility(TableRow.VISIBLE);
				this.txtTitle.setText(title);
			} else this.rowTitle.setVisibility(TableRow.GONE);						
			
			String subHeaderImg=page.Attributes.get("subHeaderResImg");
			if(subHeaderImg!=null)
			{
				this.rowSubHeader.setVisibility(TableRow.VISIBLE);
				int resId=_context.getResources().getIdentifier(subHeaderImg, "drawable", "com.jaltetec.mobile");
				// When the named drawable does not exist, the row is still made visible but keeps
				// the image it showed before.
				if(resId==0) return;
				this.imgSubHeader.setImageResource(resId);
			} else this.rowSubHeader.setVisibility(TableRow.GONE);	
		}
		

	}
	
	public void setAllRowsVisible()
	{
		this.rowNavBar.setVisibility(TableRow.VISIBLE);
		this.rowTitle.setVisibility(TableRow.VISIBLE);
		this.rowSubHeader.setVisibility(TableRow.VISIBLE);
		this.rowContent.setVisibility(TableRow.VISIBLE);
		// Unlike setAllRowsGone, this also changes the table's own visibility.
		this.setVisibility(TableLayout.VISIBLE);
	}

	public void setAllRowsGone()
	{
		this.rowNavBar.setVisibility(TableRow.GONE);
		this.rowTitle.setVisibility(TableRow.GONE);
		this.rowSubHeader.setVisibility(TableRow.GONE);
		this.rowContent.setVisibility(TableRow.GONE);
	}

	
	private void addRowContent(View content)
	{
		TableLayout.LayoutParams pRowContent=new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT,
				1f);
		// This row is the only one given a non-zero weight, so it fills whatever height the title,
		// sub-header and nav bar leave.
		pRowContent.weight=2f;
		
		TableRow.LayoutParams pSpan=new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT,
				1f);
		
		pSpan.span=this.tabsize;
		pSpan.weight=1f;
		this.rowContent.addView(content,pSpan);
		this.addView(rowContent, pRowContent);
		rowContent.setVisibility(TextView.GONE);		
	}
	
	private void addRowNavBar()
	{
		WindowManager windowManager= (WindowManager) this._context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();			
		addButtons(display);
		TableLayout.LayoutParams pRowBottom=new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT);		
		// Fixed at 50 dp, the same height as each button.
		pRowBottom.height=Util.GetPixelsFromDPI(_context.getResources(), 50);
		rowNavBar.setBackgroundResource(R.drawable.menu_bg);
		this.addView(rowNavBar, pRowBottom);
		rowNavBar.setVisibility(TextView.GONE);
	}
}
