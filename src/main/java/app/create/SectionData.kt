package app.create

/**
 * One titled section of the Create tab's grid.
 */
class SectionData(val title: String, val items: List<SchemaItem>)
