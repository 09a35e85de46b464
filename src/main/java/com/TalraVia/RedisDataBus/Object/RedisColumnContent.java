/*
 * Serializable, read-only definition of one table column: its name, its RedisTableColumnType and a
 * flag that marks it as an index column.
 */
package com.TalraVia.RedisDataBus.Object;

import com.TalraVia.RedisDataBus.Enum.RedisTableColumnType;

import java.io.Serializable;

/**
 * 列定义：列名、类型及是否为索引列
 */
public class RedisColumnContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String strFieldName;

	private RedisTableColumnType type;

	/**
	 * A boolean despite the name; true means the column is indexed, and getIndexType returns it
	 * unchanged.
	 */
	private boolean indexType;

	public RedisColumnContent(String strFieldName, RedisTableColumnType type, boolean indexType) {
		this.strFieldName = strFieldName;
		this.type = type;
		this.indexType = indexType;
	}

	public String getStrFieldName() {
		return strFieldName;
	}

	public RedisTableColumnType getType() {
		return type;
	}

	public boolean getIndexType() {
		return indexType;
	}
}
