/*
 * Selects the clicked navigation button; it must be attached to NavBarButton views.
 */
package com.jaltetec.mobile;

import android.view.View;

public class NavBarClickListener implements View.OnClickListener 
{
	public void onClick(View view) 
    {
        NavBarButton nav = (NavBarButton)view;
        NavBarButtonList.selectNavBarButton (nav);
    }
}
