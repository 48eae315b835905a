package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merges the latest battery usage and anomaly list into one Pair for result; kind says which of
 * the two just changed.
 */
public final class UsageAndListCombiner implements Function1, Observer<Object> {

    public final int kind;

    public final MediatorLiveData result;
    public final BatteryViewModel2 viewModel;

    public UsageAndListCombiner(BatteryViewModel2 viewModel, MediatorLiveData result, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.result = result;
    }

    /** As a source observer of result, each new value goes through invoke. */
    @Override
    public void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Usage changed: emit only once the anomaly list has a value, so this path never pairs
            // usage with a null list.
            case 0: { // 输入为 BatteryUsage
                // 将输入对象强制转换为 BatteryUsage 类型
                BatteryUsage batteryUsage = (BatteryUsage) obj;
                // 从 viewModel 的 issueLiveData 取出 MutableLiveData 并获取其中的列表
                MutableLiveData mutableLiveData = viewModel.getIssueLiveData();
                List anomalyList = (List) mutableLiveData.getValue();
                // 检查 anomalyList 是否不为空
                if (anomalyList != null) {
                    // 创建一个包含 batteryUsage 和 anomalyList 的 Pair 对象
                    Pair pair = new Pair<>(batteryUsage, anomalyList);
                    // 设置结果对象的值为 Pair
                    this.result.setValue(pair);
                }
                // 返回 Unit.INSTANCE，表示 invoke 方法的返回值为 Unit
                return Unit.INSTANCE;
            }
            // Every kind other than 0 treats the input as the list. The list itself is not
            // null-checked, so a null list is still emitted once usage exists.
            default: { // 输入为列表
                // 将输入对象强制转换为 List 类型
                List anomalyList = (List) obj;
                // 从 viewModel 的 usageLiveData 取出 MutableLiveData 并获取其值，类型为 BatteryUsage
                MutableLiveData mutableLiveData = viewModel.getUsageLiveData();
                BatteryUsage batteryUsage = (BatteryUsage) mutableLiveData.getValue();
                // 检查 batteryUsage 是否不为空
                if (batteryUsage != null) {
                    // 创建一个包含 batteryUsage 和 anomalyList 的 Pair 对象
                    Pair pair = new Pair<>(batteryUsage, anomalyList);
                    // 设置结果对象的值为 Pair
                    this.result.setValue(pair);
                }
                // 返回 Unit.INSTANCE，表示 invoke 方法的返回值为 Unit
                return Unit.INSTANCE;
            }
        }
    }
}
