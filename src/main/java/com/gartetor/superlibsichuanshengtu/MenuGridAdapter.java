/*
 * Grid adapter for the home menu that shows each title string with a matching icon and sizes every
 * cell so that the rows fill the measured grid height. Views are recycled through a ListItemHolder
 * kept as the view tag. Each bind resets the height, text and icon, so a title outside the known
 * set shows its text over a transparent image instead of a recycled icon.
 */
package com.gartetor.superlibsichuanshengtu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetor.util.DisplayUtil;

import java.util.List;

public class MenuGridAdapter extends ArrayAdapter<String>
{
	private List<String> items;
	private LayoutInflater inflater;
	private Context context;
	private int gridHeight;
	
	public MenuGridAdapter(Context c, List<String> data, int gridHeight)
	{
		super(c, R.layout.item_grid_menu, data);
		context = c;
		items = data;
		this.gridHeight = gridHeight;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convert, ViewGroup parent)
	{
		View view = convert;
		ListItemHolder holder = null;
		
		if (view == null)
		{
			holder = new ListItemHolder();
			view = inflater.inflate(R.layout.item_grid_menu, null);
			holder.container = (RelativeLayout)view.findViewById(R.id.container);
			holder.icon = (ImageView)view.findViewById(R.id.img_item);
			holder.title = (TextView)view.findViewById(R.id.txt_item);
			view.setTag(holder);
		}
		else
		{
			holder = (ListItemHolder)view.getTag();
		}
		
		adjustItemHeight(holder);
		
		String menuItem = getItem(position);
		holder.title.setText(menuItem);
		holder.icon.setImageResource(android.R.color.transparent);
		if ("馆藏查询".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_guancang);
		}
		else if ("续借预约".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_xujie);
		}
		else if ("我的图书馆".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_mylib);
		}
		else if ("数字阅读".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_shuzi);
		}
		else if ("书架".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_shuzi_shujia);
		}
		else if ("服务指南".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_guancang_zhinan);
		}
		else if ("新闻公告".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_xinwen);
		}
		else if ("最新活动".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_hot);
		}
		else if ("新书通报".equals(menuItem))
		{
			holder.icon.setImageResource(R.drawable.button_xinshu);
		}
		return view;
	}
	
	// Splits the grid height evenly across the rows, leaving 1dp between rows
	private void adjustItemHeight(ListItemHolder holder)
	{
		// A zero height, as before layout, leaves the inflated cell height in place.
		if (holder == null || gridHeight <= 0)
		{
			return;
		}
		
		if (items == null || items.isEmpty())
		{
			return;
		}
		
		// Fixed at 3; the rows fill the grid exactly only if this matches the grid's real column
		// count.
		int columnsCount = 3;
		// Ceiling division: 9 items in 3 columns give 3 rows, and 10 items would give 4.
		int rowsCount =  (items.size() + columnsCount - 1) / columnsCount;
		// With a 600px grid, 3 rows and 1dp = 2px, this is 600 - 4 = 596, so each row gets 596 / 3
		// = 198px; integer division drops the leftover pixels.
		int availableHeight = gridHeight - (rowsCount - 1) * DisplayUtil.dp2px(context, 1.0F);
		
		ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
		int height = availableHeight / rowsCount;
		lp.height = height;
		holder.container.setLayoutParams(lp);
	}
}
