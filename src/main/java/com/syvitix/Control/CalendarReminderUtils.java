/*
 * Adds a calendar event and an alert reminder through the Calendar content provider, using the
 * first calendar the provider returns. Each failure ends in a return of 0, including no calendar,
 * a failed insert or an exception such as a missing permission. The event can stay in the calendar
 * even when the reminder insert fails.
 */
package com.syvitix.Control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Puts an event with a reminder into the phone's calendar (the first calendar account there).
 */
public class CalendarReminderUtils {

	/**
	 * Returns -1 when the query gives no cursor or no rows, which tells the caller there is no
	 * calendar to write to.
	 */
	private static long GetCalendarId(Context context) {
		Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID }, null, null, null);
		if (cursor == null)
			return -1;
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			cursor.close();
		}
	}

	/**
	 * @param nPreviousMinutes how many minutes before the start the reminder rings
	 * @return 1 when the event and its reminder were added, 0 otherwise
	 */
	public static int addCalendarEvent(Context context, String szTitle, String szDescription, long nStartTime, long nEndTime, int nPreviousMinutes) {
		try {
			long nCalendarId = GetCalendarId(context);
			if (nCalendarId < 0)
				return 0;
			ContentValues event = new ContentValues();
			event.put(CalendarContract.Events.TITLE, szTitle);
			event.put(CalendarContract.Events.DESCRIPTION, szDescription);
			event.put(CalendarContract.Events.CALENDAR_ID, nCalendarId);
			event.put(CalendarContract.Events.DTSTART, nStartTime);
			event.put(CalendarContract.Events.DTEND, nEndTime);
			event.put(CalendarContract.Events.HAS_ALARM, 1);
			// The event is tagged with the device's default time zone, and DTSTART and DTEND are
			// taken as epoch milliseconds.
			event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
			Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
			if (eventUri == null)
				return 0;
			ContentValues reminder = new ContentValues();
			// The new event's id is the last segment of the returned URI; for example,
			// .../events/57 gives 57.
			reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
			reminder.put(CalendarContract.Reminders.MINUTES, nPreviousMinutes);
			reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
			return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
