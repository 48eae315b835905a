/*
 * Converts between this package's quick command types and the repository's V2, Room and simple
 * value objects. The V2 records keep their command list and device type as JSON strings, which
 * kotlinx.serialization decodes before mapping. A malformed string makes Json throw. Outgoing
 * forms become QuickCommandSimple, and each command set gets its list position as commandOrder.
 */
package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CommandSetV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDeviceTypeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandSimple
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CommandSet as RoomCommandSet

fun CommandSet.toCommandSet(order: Int): RoomCommandSet {
    return RoomCommandSet().apply {
        command = this@toCommandSet.command
        // A null capsule id is stored as an empty string, so null does not survive a round trip.
        capsuleId = this@toCommandSet.capsuleId.orEmpty()
        // order comes from the index in toQuickCommandSimple; for example, the third command gets
        // 2.
        commandOrder = order
    }
}

fun QuickCommandV2.toQuickCommand(isRead: Boolean): QuickCommand {
    val commandSetsV2 = Json.decodeFromString(ListSerializer(CommandSetV2.serializer()), commands)
    val deviceType = Json.decodeFromString(QuickCommandDeviceTypeV2.serializer(), deviceType)
    return QuickCommand(
        uniqueId,
        quickCommand,
        commandSetsV2.map { CommandSet(it.command, it.capsuleId) },
        deviceType.toQuickCommandDeviceType(),
        bixbyLocale,
        timestamp,
        timeOffset,
        isRead,
        shouldRunQuickly
    )
}

fun QuickCommandDeviceTypeV2.toQuickCommandDeviceType(): QuickCommandDeviceType {
    return QuickCommandDeviceType(
        deviceType.lowercase(),
        deviceTypeName,
        deviceIconV2
    )
}

fun QuickCommandRecipeV2.toQuickCommandRecipe(): QuickCommandRecipe {
    val commandSetsV2 = Json.decodeFromString(ListSerializer(CommandSetV2.serializer()), commands)
    val deviceType = Json.decodeFromString(QuickCommandDeviceTypeV2.serializer(), deviceType)
    return QuickCommandRecipe(
        quickCommand,
        commandSetsV2.map { it.command },
        deviceType.toQuickCommandDeviceType(),
        category,
        categoryTag
    )
}

fun QuickCommandForm.toQuickCommandSimple(
    timestamp: Long,
    locale: String
): QuickCommandSimple {
    return QuickCommandSimple().apply {
        quickCommand = this@toQuickCommandSimple.quickCommand
        bixbyLocale = locale
        setShouldRunQuickly(this@toQuickCommandSimple.shouldRunQuickly)
        timeStamp = timestamp
        commandSets = this@toQuickCommandSimple.commands.mapIndexed { index, commandSet ->
            commandSet.toCommandSet(index)
        }
    }
}
