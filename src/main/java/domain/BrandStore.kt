package domain

/** The brand repository as the brand and form use cases hold it. */
interface BrandStore
