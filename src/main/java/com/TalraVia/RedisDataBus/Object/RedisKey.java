/*
 * Packs buffer, table, record and column numbers into one 64-bit key. For example, buffer 2, table
 * 1, record 7 and column 4 give getDevID 0x0201000000000007 and getKeyID 0x0201000400000007.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * 记录关键字：0-31位为记录号，32-47位为列号，48-55位为表号，56-63位为空间号
 */
public class RedisKey {

	private int record_id;

	private short column_id;

	private short table_id;

	private int buffer_id;

	public RedisKey(int record_id, short column_id, short table_id, int buffer_id) {
		this.record_id = record_id;
		this.column_id = column_id;
		this.table_id = table_id;
		this.buffer_id = buffer_id;
	}

	public void setColumn_id(short column_id) {
		this.column_id = column_id;
	}

	public long getKeyID() {
		return getDevID() | ((long) (column_id & 0xFFFF) << 32);
	}

	/** 列号位为0的关键字 */
	public long getDevID() {
		// The masks keep each part in its own field: record -1 fills only the low 32 bits, and a
		// table or buffer above 255 keeps only its low 8 bits, so 256 becomes 0.
		return ((long) (buffer_id & 0xFF) << 56) | ((long) (table_id & 0xFF) << 48) | (record_id & 0xFFFFFFFFL);
	}
}
