package math

// Stand-ins for Material's shape drawable and corner treatments (dead roles of CommonUtils).
class ShapeOverlay(@JvmField var enabled: Boolean)
class ShapeState(@JvmField var alpha: Float, @JvmField var parentElevation: Float, @JvmField var overlay: ShapeOverlay?)
interface ShapeDrawable { val state: ShapeState; fun refresh() }
class DefaultShapeStrategy : app.repository.CompanyRepository()
class AlternateShapeStrategy : app.repository.CompanyRepository()
