/*
 * Read-only description of a buffer: its name, its numeric id and the Redis entry name derived
 * once from the id in the constructor, for example MemDB(7) for id 7.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * 数据空间：名称、内部ID号及其在Redis中的入口名称
 */
public class BufferContent {

	private String strBuffer;

	private Integer nMemDBID;

	private String strDBEntry;

	public BufferContent(String strBuffer, Integer id) {
		this.strBuffer = strBuffer;
		this.nMemDBID = id;
		// 以")"结尾，任一入口名称都不是另一入口名称的前缀；不含"{}"，表内的行关键字以"{}"标出
		this.strDBEntry = new StringBuilder("MemDB(").append(id).append(")").toString();
	}

	public String getStrBuffer() {
		return strBuffer;
	}

	public Integer getnMemDBID() {
		return nMemDBID;
	}

	public String getStrDBEntry() {
		return strDBEntry;
	}
}
