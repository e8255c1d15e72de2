package com.galrivio.imetis.db.dao;

import android.content.Context;

import com.galrivio.imetis.entity.EventBean;

import java.util.List;

/**
 * Storage operations for EventBean rows, kept in the imetisevent table.
 */
public interface EventDao {

	void addEvent(final EventBean event);

	List<EventBean> checkEvent(String selection, String[] selectionArgs, int limit);

	/**
	 * ids is a preformatted SQL list, such as "('a','b')".
	 */
	void deleteByIds(Context context,String ids);

	void deleteEvent(final String expression, final String[] params);

	/**
	 * Removes the num rows with the lowest ids; returns false, removing nothing, when fewer than
	 * num rows exist.
	 */
	boolean deleteEvents(int num);

	void deleteOldData(Context context);

	void updateEvent(final EventBean event);

}
