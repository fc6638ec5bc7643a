/*
 * Saves a barcode, reusing an existing matching row instead of inserting a duplicate.
 */
@file:JvmName("BarcodeKt")

package com.obmeren.ms.model

fun BarcodeDao.save(barcode: Barcode, isScan: Boolean = false): Long {
    return saveIfNotPresent(barcode, isScan)
}

fun BarcodeDao.saveIfNotPresent(barcode: Barcode, isScan: Boolean): Long {
    val barcodesSame = find(
        format = barcode.format.name,
        text = barcode.text,
        schema = barcode.schema,
        isScan = isScan
    )

    if (barcodesSame.isEmpty()) {
        return save(barcode)
    }
    val barcodeSameFirst = barcodesSame.first()
    // The matched row keeps its id, so the REPLACE save overwrites it with the new date, foods and
    // scanType.
    barcodeSameFirst.date = barcode.date

    // update foods and `scanType`
    barcodeSameFirst.foods = barcode.foods
    barcodeSameFirst.scanType = barcode.scanType

    return save(barcodeSameFirst)
}
