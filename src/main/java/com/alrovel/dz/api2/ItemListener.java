package com.alrovel.dz.api2;

import com.alrovel.dz.bean.TerminalEntity;

/**
 * 分析数据后的处理结果
 */
public interface ItemListener {

    /**
     * 某一项被移除了
     *
     * @param index 列表中的位置
     */
    void onItemRemoved(int index);

    /**
     * 某一项被更新了
     *
     * @param entity 新的数据
     * @param index  列表中的位置, -1 表示新增
     */
    void onItemChanged(TerminalEntity entity, int index);

}
