package com.TalraVia.RedisDataBus.Api.Method;

import java.util.Collection;

/**
 * @ClassName: RLexSortedSetMethod
 * @Description: 字符串类型排序列表方法
 */
public interface RLexSortedSetMethod extends RSortedSetMethod<String>, RLexSortedSetAsyncMethod {

    /**
     * 移除元素并返回
     * @return 返回元素内容
     */
	String pollFirst();

    /**
     * 移除元素并返回
     * @return 返回元素内容
     */
    String pollLast();

    /**
     * 返回下标范围内的元素序号位置
     * @param o 目标值
     * @return 目标下标序号
     */
    Integer revRank(String o);

    /**
     * 从尾部开始根据字符匹配条件删除元素
     * @param fromElement 目标字符匹配条件
     * @param fromInclusive 包含左限定值
     * @return 删除元素个数
     */
    int removeRangeTail(String fromElement, boolean fromInclusive);

    /**
     * 从头部开始根据字符匹配条件删除元素
     * @param toElement 目标字符匹配条件
     * @param toInclusive 包含右限定值
     * @return 删除元素个数
     */
    int removeRangeHead(String toElement, boolean toInclusive);

    /**
     * 从指定位置删除指定个数元素
     * @param fromElement 开始位置
     * @param fromInclusive 开始位置条件
     * @param toElement 结束位置
     * @param toInclusive 结束位置条件
     * @return 删除元素个数
     */
    int removeRange(String fromElement, boolean fromInclusive, String toElement, boolean toInclusive);

    /**
     * 根据字符匹配条件从尾部统计元素个数
     * @param fromElement 目标字符匹配条件
     * @param fromInclusive 包含左限定值
     * @return 查找到元素个数
     */
    int countTail(String fromElement, boolean fromInclusive);

    /**
     * 根据字符匹配条件从头部统计元素个数
     * @param toElement 目标字符匹配条件
     * @param toInclusive 包含右限定值
     * @return 查找到元素个数
     */
    int countHead(String toElement, boolean toInclusive);

    /**
     * 根据字符匹配条件从尾部指定单元格区段
     * @param fromElement 目标字符匹配条件
     * @param fromInclusive 包含左限定值
     * @return 延不同下标单元格所在位置
     */
    Collection<String> rangeTail(String fromElement, boolean fromInclusive);

    /**
     * 根据字符匹配条件从头部指定单元格区段
     * @param toElement 目标字符匹配条件
     * @param toInclusive 包含右限定值
     * @return 延不同下标单元格所在位置
     */
    Collection<String> rangeHead(String toElement, boolean toInclusive);

    /**
     * 根据字符匹配条件指定单元格区段
     * @param fromElement 开始位置
     * @param fromInclusive 开始位置条件
     * @param toElement 结束位置
     * @param toInclusive 结束位置条件
     * @return 延不同下标单元格所在位置
     */
    Collection<String> range(String fromElement, boolean fromInclusive, String toElement, boolean toInclusive);

    /**
     * 根据字符匹配条件从尾部指定单元格区段
     * @param fromElement 目标字符匹配条件
     * @param fromInclusive 包含左限定值
     * @param offset 结果偏移量
     * @param limit 限定返回结果
     * @return 延不同下标单元格所在位置
     */
    Collection<String> rangeTail(String fromElement, boolean fromInclusive, int offset, int limit);

    /**
     * 根据字符匹配条件从头部指定单元格区段
     * @param toElement 目标匹配字符
     * @param toInclusive 包含右限定值
     * @param offset 结果偏移量
     * @param limit 限定返回结果
     * @return 延不同下标单元格所在位置
     */
    Collection<String> rangeHead(String toElement, boolean toInclusive, int offset, int limit);

    /**
     * 根据字符匹配条件指定单元格区段
     * @param fromElement 开始位置
     * @param fromInclusive 开始位置条件
     * @param toElement 结束位置
     * @param toInclusive 结束位置条件
     * @param offset 结果偏移量
     * @param limit 限定返回结果
     * @return 延不同下标单元格所在位置
     */
    Collection<String> range(String fromElement, boolean fromInclusive, String toElement, boolean toInclusive,
                             int offset, int limit);

    /**
     * 根据字符匹配条件统计元素个数
     * @param fromElement 目标字符匹配条件
     * @param fromInclusive 包含左限定值
     * @param toElement 目标字符匹配条件
     * @param toInclusive 包含右限定值
     * @return 根据条件统计元素个数
     */
    int count(String fromElement, boolean fromInclusive, String toElement, boolean toInclusive);

    /**
     * 查询元素位置上陆下标
     * @param o 查询目标
     * @return 在Redis列表环境下真正所在下标
     */
    Integer rank(String o);

    /**
     * 根据单元格位置查询需要的元素
     * @param fromIndex 起始下标
     * @param toIndex 结束下标
     * @return 目标单元格元素
     */
    Collection<String> range(int fromIndex, int toIndex);

}
