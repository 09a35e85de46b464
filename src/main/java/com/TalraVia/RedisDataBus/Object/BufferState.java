/*
 * Serializable, read-only record pairing a buffer name with its RBufferState; a new state needs a
 * new instance, since there are no setters.
 */
package com.TalraVia.RedisDataBus.Object;

import com.TalraVia.RedisDataBus.Enum.RBufferState;

import java.io.Serializable;

/**
 * 数据空间定义表记录：空间名称与状态
 */
public class BufferState implements Serializable {

	private static final long serialVersionUID = 1L;

	private String strBufferName;

	private RBufferState state;

	public BufferState(String strBufferName, RBufferState state) {
		this.strBufferName = strBufferName;
		this.state = state;
	}

	public String getStrBufferName() {
		return strBufferName;
	}

	public RBufferState getState() {
		return state;
	}
}
