package com.galrivio.imetis.entity;

import com.galrivio.imetis.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents events that can be recorded with the library.
 */
public class EventBean {

	/**
	 * JSON keys for toJSON and fromJSON; these differ from the database column names, for example
	 * "eventIndex" against event_index.
	 */
	private static final String DESCRIPTION = "description";
	private static final String INSTANT = "instant";
	private static final String DURATION = "duration";
	private static final String EXTRA = "extra";
	private static final String LINE = "line";
	private static final String EVENT_TYPE = "eventIndex";
	private static final String TIMESTAMP = "timestamp";
	private static final String NAME = "name";
	private static final String ID = "eventId";
	private static final String EVENT_LEVEL = "eventLevel";

	private String eventId;
	private String name;
	private String eventIndex;
	private int eventLevel;
	private String description;
	private String timestamp;
	private String duration;
	private String instant;
	private int line;
	private Map<String, Object> extra;
	private boolean retry;

	public EventBean(String eventId, String name, String eventIndex,
			int eventLevel, String description, String timestamp,
			String duration, String instant, int line, Map<String, Object> extra) {
		this.eventId = eventId;
		this.name = name;
		this.eventIndex = eventIndex;
		this.eventLevel = eventLevel;
		this.description = description;
		this.timestamp = timestamp;
		this.duration = duration;
		this.instant = instant;
		this.line = line;

		this.extra = extra;
	}

	public EventBean() {
	}

	/**
	 * Converts JSON object which represents an Event into an actual Event
	 * object.
	 * 
	 * @param obj
	 *            The JSON to convert.
	 * @return The instance or null if an error occurs.
	 */
	public static EventBean fromJSON(JSONObject obj) {
		EventBean eventBean = new EventBean();
		try {
			// An event with a missing or empty eventId is dropped: the final check returns null
			// for it.
			if (!obj.isNull(ID)) {
				eventBean.eventId = obj.getString(ID);
			}
			eventBean.name = obj.optString(NAME);
			eventBean.eventIndex = obj.optString(EVENT_TYPE);
			eventBean.eventLevel = obj.optInt(EVENT_LEVEL);
			eventBean.description = obj.optString(DESCRIPTION);
			eventBean.timestamp = obj.optString(TIMESTAMP);
			eventBean.duration = obj.optString(DURATION);
			eventBean.instant = obj.optString(INSTANT);
			eventBean.line = obj.optInt(LINE);

			if (!obj.isNull(EXTRA)) {
				JSONObject extra = obj.getJSONObject(EXTRA);
				// slimMap collects every non-null value of the extra object.
				Map<String, Object> slimMap = new HashMap<String, Object>();
				Iterator<String> keys = extra.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (!extra.isNull(key)) {
						extra.opt(key);
						// Values are kept as they are, whether numeric, text or nested objects.
						slimMap.put(key, extra.opt(key));
					}
				}
				eventBean.extra = slimMap;
			}
		} catch (JSONException e) {
			LogUtil.w("Got exception converting JSON to an Event;" + e);
			eventBean = null;
		}

		return (eventBean == null || eventBean.eventId == null || eventBean.eventId.equals("")) ? null : eventBean;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof EventBean)) {
			return false;
		}
		EventBean event = (EventBean) obj;

		// Strings are compared by reference, so equal text held in different objects does not
		// count as equal; eventId is not compared. hashCode is not overridden alongside this.
		if (name == event.name
				&& eventIndex == event.eventIndex
				&& eventLevel == event.eventLevel
				&& description == event.description
				&& duration == event.duration
				&& instant == event.instant
				&& line == event.line
				&& timestamp == event.timestamp
				&& (this.extra != null ? this.extra.equals(event.extra)
						: event.extra == null)) {
			return true;
		} else
			return false;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * @return the eventId
	 */
	public String getEventId() {
		return eventId;
	}

	/**
	 * @return the eventIndex
	 */
	public String getEventIndex() {
		return eventIndex;
	}

	/**
	 * @return the eventLevel
	 */
	public int getEventLevel() {
		return eventLevel;
	}

	/**
	 * @return the extra
	 */
	public Map<String, Object> getExtra() {
		return extra;
	}

	/**
	 * @return the instant
	 */
	public String getInstant() {
		return instant;
	}

	/**
	 * @return the line
	 */
	public int getLine() {
		return line;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the retry
	 */
	public boolean isRetry() {
		return retry;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * @param eventId
	 *            the eventId to set
	 */
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	/**
	 * @param eventIndex
	 *            the eventIndex to set
	 */
	public void setEventIndex(String eventIndex) {
		this.eventIndex = eventIndex;
	}

	/**
	 * @param eventLevel
	 *            the eventLevel to set
	 */
	public void setEventLevel(int eventLevel) {
		this.eventLevel = eventLevel;
	}

	/**
	 * @param extra
	 *            the extra to set
	 */
	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	/**
	 * @param instant
	 *            the instant to set
	 */
	public void setInstant(String instant) {
		this.instant = instant;
	}

	/**
	 * @param line
	 *            the line to set
	 */
	public void setLine(int line) {
		this.line = line;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param retry
	 *            the retry to set
	 */
	public void setRetry(boolean retry) {
		this.retry = retry;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Converts event into JSON.
	 * 
	 * @return The JSON representing the event.
	 */
	public JSONObject toJSON() {

		// put in attributes
		JSONObject json = new JSONObject();

		double durations = 0;
		try {
			// A null duration, or a value that contains a comma or fails to parse, is sent as 0.
			if(duration != null && !duration.contains(",")){
				durations = Double.parseDouble(duration);
			}				
		} catch (NumberFormatException e) {
		}

		try {

			json.put(ID, eventId);
			json.put(NAME, name);
			json.put(EVENT_TYPE, eventIndex);
			json.put(EVENT_LEVEL, eventLevel);
			json.put(DESCRIPTION, description);
			json.put(TIMESTAMP, timestamp);
			json.put(DURATION, durations);
			json.put(INSTANT, instant);
			json.put(LINE, line);
			JSONObject object = new JSONObject();
			if (extra != null) {
				for (Map.Entry<String, Object> entry : extra.entrySet()) {
					if (entry.getValue() instanceof String) {
						// String values that are JSON object text (extras read back from the
						// database hold their objects as text) are sent as objects; any other text
						// is sent as it is.
						try {
							JSONObject extra2 = new JSONObject((String) entry.getValue());
							object.put(entry.getKey(), extra2);
						} catch (JSONException e) {
							object.put(entry.getKey(), entry.getValue());
						}
					} else {
						object.put(entry.getKey(), entry.getValue());
					}
				}
			}

			// The extra key is left out entirely when extra is null, rather than sent as an empty
			// object.
			if (extra != null) {
				json.put(EXTRA, object);
			}

		} catch (JSONException e) {
			LogUtil.w("Got exception converting an Event to JSON;" + e);
		}
		return json;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("EventBean{");
		sb.append("eventId='").append(eventId).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append(", eventIndex='").append(eventIndex).append('\'');
		sb.append(", eventLevel='").append(eventLevel).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", timestamp='").append(timestamp).append('\'');
		sb.append(", duration='").append(duration).append('\'');
		sb.append(", instant='").append(instant).append('\'');
		sb.append(", line=").append(line);
		sb.append(", extra=").append(extra);
		sb.append('}');
		return sb.toString();
	}
}
