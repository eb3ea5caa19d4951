package breadcrumbs

// Stand-ins for Crashlytics' breadcrumb receiver and its registrar (dead roles of BoundaryAdapter).
interface BreadcrumbReceiver { fun record(message: String) }
interface ReceiverRegistrar { fun setEventReceiver(receiver: BreadcrumbReceiver) }
