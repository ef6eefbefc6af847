package model

/** A model written out as JSON (its JSON text serves as its key). */
interface JsonModel
