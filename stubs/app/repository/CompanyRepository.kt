package app.repository

// Stand-in for Material's CornerTreatment (dead role of CommonUtils.createStrategyFor).
open class CompanyRepository
