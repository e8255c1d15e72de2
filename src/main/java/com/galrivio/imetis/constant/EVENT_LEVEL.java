package com.galrivio.imetis.constant;

/**
 * @Description 日志等级定义
 */
public enum EVENT_LEVEL {
	/**
	 * Levels rise with severity; FATAL jumps to 12, so 7 through 11 are unassigned.
	 */
	VERBOSE(1), DEBUG(2), INFO(3), WARN(4), ERROR(5), CRASH(6), FATAL(12);

	private int level;

	/**
	 * Creates a new instance of EVENT_LEVEL.
	 *
	 * @param level
	 */
	EVENT_LEVEL(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

}
