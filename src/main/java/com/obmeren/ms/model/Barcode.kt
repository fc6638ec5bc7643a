/*
 * Defines the Room entity for the barcode table, one row per saved code with its raw and formatted
 * text, format, schema, creation date and scan, generated and favorite flags. The id
 * auto-generates when left at 0, and scanType and foods default to an empty string in both Kotlin
 * and the column definition. Serializable lets a whole record be passed where Java serialization
 * is used.
 */
package com.obmeren.ms.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obmeren.ms.model.schema.BarcodeSchema
import java.io.Serializable

/**
 * 保存码信息内容格式
 */
@Entity(tableName = "barcode")
data class Barcode(
    /**
     * 表ID
     */
    @PrimaryKey(autoGenerate = true) // 主键，自增长
    val id: Long = 0,
    /**
     * 结果名称
     */
    var name: String? = null,
    /**
     * 原始文本
     */
    var text: String,
    /**
     * 格式文本
     */
    var formattedText: String,
    /***
     * 格式
     */
    var format: BarcodeFormat,
    /***
     * 分配后缀
     */
    var schema: BarcodeSchema,
    /**
     * 生成日期
     */
    var date: Long,
    /***
     * 是否已扫描  0否  1是
     */
    var isScan: Boolean = false,
    /***
     * 是否已生成  0否  1是
     */
    var isGenerated: Boolean = false,
    /***
     * 是否已收藏  0否  1是
     */
    var isFavorite: Boolean = false,
    /***
     * 地区
     */
    var country: String? = null,
    /***
     * 样式模版ID
     */
    var styleTemplateId: Int? = null,
    /***
     * 扫描类型
     */
    @ColumnInfo(defaultValue = "")
    var scanType: String = "",
    /***
     * 保存食物营养成分
     */
    @ColumnInfo(defaultValue = "")
    var foods: String = "",
) : Serializable {
    /**
     * Compares only schema and text, so records with different ids, dates or flags still match; a
     * null argument gives false because text, a non-null String, never equals null.
     */
    fun equal(barcode: Barcode?): Boolean {
        return schema == barcode?.schema && text == barcode?.text
    }

    /**
     * Prints every column in declaration order.
     */
    override fun toString(): String {
        return "Barcode(id=$id, name=$name, text=$text, formattedText=$formattedText, format=$format, schema=$schema, date=$date, isScan=$isScan, isGenerated=$isGenerated, isFavorite=$isFavorite, country=$country, styleTemplateId=$styleTemplateId, scanType=$scanType, foods=$foods)"
    }
}
