/*
 * Defines string constants for the remote setting menu. There are display words for sections,
 * groups, categories and titles, plus lowercase keys with prefixes that name each channel, stream,
 * schedule, alarm, AI, network, device, storage and system entry. Each field is a static final
 * String set from a literal, so it is a compile-time constant that the compiler copies into every
 * class that reads it. A changed value reaches a caller only after that caller is recompiled.
 * Several constants share the same text, so code that compares these values with equals or uses
 * them as map keys cannot tell such constants apart.
 */
package com.dallatia.camviewplus.remotesetting.nat.menu;

/**
 * Titles and keys of the remote setting menu entries.
 */
public class MenuKeys {
    /*** Sections ***/
    public static final String displaySection = "Display";
    /**
     * channelSection and channelGroup both hold "Channel", and recordSection holds the same
     * "Record" as recordCategory and recordTitle, so a lookup by value treats them as one.
     */
    public static final String channelSection = "Channel";
    public static final String recordSection = "Record";
    /**
     * alarmSection, alarmCategory and aiAlarmCategory all hold "Alarm"; the AI alarm category
     * differs from the plain one only by which constant the code names, not by its text.
     */
    public static final String alarmSection = "Alarm";
    public static final String eventSection = "Event";
    public static final String networkSection = "Network";
    public static final String deviceSection = "Device";
    public static final String storageSection = "Storage";
    public static final String systemSection = "System";
    public static final String aiSection = "AI";
    public static final String thermalSection = "Thermal";

    /*** Groups ***/
    public static final String liveGroup = "Live";
    /**
     * Most groups reuse the exact text of a title: Live, Motion, PIR, Video Cover, Image Control,
     * AlarmMotion, Alarm Schedule, IO and Siren all appear again among the titles below, so a
     * label matched by value does not show which list it came from.
     */
    public static final String motionGroup = "Motion";
    public static final String pirGroup = "PIR";
    public static final String floodLightGroup = "FloodLight";
    public static final String videoCoverGroup = "Video Cover";
    public static final String channelGroup = "Channel";
    public static final String imageControlGroup = "Image Control";
    public static final String intelligentGroup = "Intelligent";
    public static final String alarmMotionGroup = "AlarmMotion";
    public static final String alarmPirGroup = "AlarmPIR";
    public static final String alarmScheduleGroup = "Alarm Schedule";
    public static final String ioGroup = "IO";
    /**
     * This repeats the value of floodLightGroup, and floodLightTitle holds the same text, so all
     * three are one string when compared by value.
     */
    public static final String alarmFloodLightGroup = "FloodLight";
    public static final String sirenGroup = "Siren";
    /**
     * Equal to setupCategory below; both hold "Setup".
     */
    public static final String setupGroup = "Setup";

    /*** Categories ***/
    public static final String alarmCategory = "Alarm";
    /**
     * Disk, Cloud, Wireless, Multi-User and Information each equal the matching title below.
     * netGeneralCategory and sysGeneralCategory carry prefixes, so the two general categories
     * differ from each other and from generalTitle.
     */
    public static final String diskCategory = "Disk";
    public static final String cloudCategory = "Cloud";
    public static final String netGeneralCategory = "Net General";
    public static final String wirelessCategory = "Wireless";
    public static final String emailCategory = "Email";
    public static final String recordCategory = "Record";
    public static final String encodeCategory = "Encode";
    public static final String sysGeneralCategory = "Sys General";
    public static final String multiUserCategory = "Multi-User";
    public static final String ipCameraMaintainCategory = "IP Camera Maintain";
    public static final String maintenanceCategory = "Maintenance";
    public static final String informationCategory = "Information";
    public static final String setupCategory = "Setup";
    public static final String recognitionCategory = "Recognition";
    public static final String aiAlarmCategory = "Alarm";
    public static final String statisticsCategory = "Statistics";

    /*** Titles ***/
    public static final String liveTitle = "Live";
    /**
     * Titles are display text with mixed spacing and case, for example "AlarmMotion" beside "Alarm
     * Schedule" and "RegionEntrance" beside "Intrusion". Nothing here normalizes them, so they
     * must be matched character for character.
     */
    public static final String videoCoverTitle = "Video Cover";
    public static final String alarmMotionTitle = "AlarmMotion";
    public static final String pirTitle = "PIR";
    public static final String floodLightTitle = "FloodLight";
    public static final String sirenTitle = "Siren";
    public static final String wirelessCameraTitle = "Wireless Camera";
    public static final String imageControlTitle = "Image Control";
    /**
     * The short upper-case titles from "FD" to "PD" are kept as bare letters; "PD&VD" contains an
     * ampersand, which has to be escaped wherever the text goes into XML or HTML.
     */
    public static final String fdTitle = "FD";
    public static final String pdVdTitle = "PD&VD";
    public static final String pidTitle = "PID";
    public static final String lcdTitle = "LCD";
    public static final String ccTitle = "CC";
    public static final String hmTitle = "HM";
    public static final String cdTitle = "CD";
    public static final String qdTitle = "QD";
    public static final String lpdTitle = "LPD";
    public static final String rsdTitle = "RSD";
    public static final String sodTitle = "SOD";
    public static final String frTitle = "FR";
    public static final String adTitle = "AD";
    public static final String lprTitle = "LPR";
    public static final String pdTitle = "PD";
    public static final String intelligentAnalysisTitle = "Intelligent Analysis";
    public static final String intelligentScheduleTitle = "Intelligent Schedule";
    public static final String soundDetectionTitle = "Sound Detection";
    public static final String occlusionDetectionTitle = "Occlusion Detection";
    public static final String intrusionTitle = "Intrusion";
    public static final String regionEntranceTitle = "RegionEntrance";
    public static final String regionExitingTitle = "RegionExiting";
    public static final String fireDetectionTitle = "Fire Detection";
    public static final String measurementTitle = "Measurement";
    public static final String voiceAlarmTitle = "Voice Alarm";
    public static final String recordTitle = "Record";
    public static final String recordScheduleTitle = "Record Schedule";
    public static final String mainstreamTitle = "Mainstream";
    public static final String substreamTitle = "Substream";
    public static final String mobilestreamTitle = "Mobilestream";
    public static final String settingsTitle = "Settings";
    public static final String motionTitle = "Motion";
    public static final String ioTitle = "IO";
    public static final String alarmScheduleTitle = "Alarm Schedule";
    public static final String generalTitle = "General";
    public static final String wirelessTitle = "Wireless";
    public static final String portConfigurationTitle = "Port Configuration";
    public static final String pppoeTitle = "Pppoe";
    public static final String emailConfigurationTitle = "Email Configuration";
    public static final String emailScheduleTitle = "Email Schedule";
    public static final String diskTitle = "Disk";
    public static final String ipcDiskFormatTitle = "IPC Disk Format";
    public static final String cloudTitle = "Cloud";
    public static final String dateAndTimeTitle = "Date and Time";
    public static final String daylightSavingTimeTitle = "Daylight Saving Time";
    public static final String multiUserTitle = "Multi-User";
    public static final String informationTitle = "Information";
    public static final String sysLoadDefaultTitle = "Sys Load Default";
    public static final String sysAutoRebootTitle = "Sys Auto Reboot";
    public static final String upgradeTitle = "Upgrade";
    public static final String measurementRulesTitle = "Measurement Rules";
    /**
     * These two sit among the titles but use underscores. "Ai_Schedules" differs from
     * aiSchedulesKey "ai_schedules" only in letter case, so a case-insensitive comparison would
     * treat the two as equal.
     */
    public static final String aiSchedules = "Ai_Schedules";
    public static final String thermalSchedules = "Thermal_Schedules";
    public static final String modelConfigurationTitle = "Model Configuration";
    public static final String databaseManagementTitle = "Database Management";
    public static final String licensePlateManagementTitle = "License Plate Management";
    public static final String faceTitle = "Face";
    public static final String licensePlateTitle = "License Plate";
    public static final String pedestrianTitle = "Pedestrian";
    public static final String vehicleTitle = "Vehicle";

    /*** Channel keys ***/
    public static final String chnOsd = "chn_osd";
    /**
     * Channel keys all start with "chn_", and most continue in lowercase with underscores.
     * chn_imgCtrl, chn_videoCover and chn_wireChn use camel case, so rebuilding these keys by
     * lowercasing or by joining words with underscores would not reproduce them.
     */
    public static final String chnImgCtrl = "chn_imgCtrl";
    public static final String chnVideoCover = "chn_videoCover";
    public static final String chnRoi = "chn_roi";
    public static final String chnMotion = "chn_motion";
    public static final String chnSoundDetection = "chn_sound_detection";
    public static final String chnPir = "chn_pir";
    public static final String chnSiren = "chn_siren";
    public static final String chnFloodlight = "chn_floodlight";
    public static final String chnWireChn = "chn_wireChn";
    /**
     * Plain and AI forms are separate keys, for example chn_fd beside chn_ai_fd, chn_pid beside
     * chn_ai_pid and chn_sod beside chn_ai_sod, so each names its own entry and neither can be
     * derived from the other.
     */
    public static final String chnPid = "chn_pid";
    public static final String chnLcd = "chn_lcd";
    public static final String chnPd = "chn_pd";
    public static final String chnFd = "chn_fd";
    public static final String chnCc = "chn_cc";
    public static final String chnIntelligentAnalysis = "chn_intelligent_analysis";
    public static final String chnAiFd = "chn_ai_fd";
    public static final String chnAiPvd = "chn_ai_pvd";
    public static final String chnAiPid = "chn_ai_pid";
    public static final String chnAiLcd = "chn_ai_lcd";
    public static final String chnAiSod = "chn_ai_sod";
    public static final String chnAiCc = "chn_ai_cc";
    public static final String chnHeatMap = "chn_heat_map";
    public static final String chnAiCd = "chn_ai_cd";
    public static final String chnAiQd = "chn_ai_qd";
    public static final String chnAiLpd = "chn_ai_lpd";
    public static final String chnAiRsd = "chn_ai_rsd";
    public static final String chnSod = "chn_sod";
    public static final String chnOcclusionDetection = "chn_occlusion_detection";
    public static final String chnAiIntrusion = "chn_ai_intrusion";
    public static final String chnRegionEntrance = "chn_region_entrance";
    public static final String chnRegionExiting = "chn_region_exiting";
    public static final String chnFireDetection = "chn_fire_detection";
    public static final String chnMeasurement = "chn_measurement";
    /**
     * This key shares the "chn_measurement" prefix with chnMeasurement, so a startsWith test on
     * that prefix matches both.
     */
    public static final String chnMeasurementRules = "chn_measurement_rules";

    /*** Stream keys ***/
    public static final String stmMain = "stm_main";
    /**
     * Stream keys use the "stm_" prefix; stm_capture is a separate key from schedules_capture
     * below even though both end in "capture".
     */
    public static final String stmSub = "stm_sub";
    public static final String stmMob = "stm_mob";
    public static final String stmCapture = "stm_capture";

    /*** Record and schedule keys ***/
    public static final String recParam = "rec_param";
    /**
     * Schedule keys have no single prefix: rec, capture, email and alarm use "schedules_",
     * intelligent and thermal use "schedule_", and the AI key is "ai_schedules". A single prefix
     * test cannot match all of them.
     */
    public static final String schedulesRec = "schedules_rec";
    public static final String schedulesCapture = "schedules_capture";
    public static final String schedulesEmail = "schedules_email";
    public static final String schedulesAlarm = "schedules_alarm";
    public static final String scheduleIntelligent = "schedule_intelligent";
    public static final String aiSchedulesKey = "ai_schedules";
    public static final String scheduleThermal = "schedule_thermal";

    /*** Alarm keys ***/
    public static final String alarmMotion = "alarm_motion";
    /**
     * Alarm keys start with "alarm_", and some add "ai_" after it. alarm_sod,
     * alarm_occlusion_detection, alarm_region_entrance, alarm_region_exiting, alarm_fire_detection
     * and alarm_measurement do not, so a test on "alarm_ai_" misses them.
     */
    public static final String alarmIo = "alarm_io";
    public static final String alarmPir = "alarm_pir";
    public static final String alarmSoundDetection = "alarm_sound_detection";
    public static final String alarmVoice = "alarm_voice";
    public static final String alarmAiFr = "alarm_ai_fr";
    public static final String alarmAiAttribute = "alarm_ai_attribute";
    public static final String alarmAiLpr = "alarm_ai_lpr";
    public static final String alarmAiPvd = "alarm_ai_pvd";
    public static final String alarmAiPid = "alarm_ai_pid";
    public static final String alarmAiLcd = "alarm_ai_lcd";
    public static final String alarmAiCc = "alarm_ai_cc";
    public static final String alarmAiCd = "alarm_ai_cd";
    public static final String alarmAiQd = "alarm_ai_qd";
    public static final String alarmAiLpd = "alarm_ai_lpd";
    public static final String alarmAiRsd = "alarm_ai_rsd";
    public static final String alarmSod = "alarm_sod";
    public static final String alarmOcclusionDetection = "alarm_occlusion_detection";
    public static final String alarmAiIntrusion = "alarm_ai_intrusion";
    public static final String alarmRegionEntrance = "alarm_region_entrance";
    public static final String alarmRegionExiting = "alarm_region_exiting";
    public static final String alarmFireDetection = "alarm_fire_detection";
    public static final String alarmMeasurement = "alarm_measurement";

    /*** AI keys ***/
    public static final String aiFdStatistics = "ai_fd_statistics";
    /**
     * AI keys start with "ai_" and end either in "_statistics", begin with "ai_event_", or name a
     * configuration or management entry; a test on "ai_event_" catches only the four event keys.
     */
    public static final String aiPvdStatistics = "ai_pvd_statistics";
    public static final String aiCcStatistics = "ai_cc_statistics";
    public static final String aiHmStatistics = "ai_hm_statistics";
    public static final String aiEventFace = "ai_event_face";
    public static final String aiEventLicensePlate = "ai_event_license_plate";
    public static final String aiEventPedestrian = "ai_event_pedestrian";
    public static final String aiEventVehicle = "ai_event_vehicle";
    public static final String aiModelConfiguration = "ai_model_configuration";
    public static final String aiDatabaseManagement = "ai_database_management";
    public static final String aiLicensePlateManagement = "ai_license_plate_management";

    /*** Network keys ***/
    public static final String netGeneral = "net_general";
    /**
     * Network keys use "net_"; net_port_conf is shortened and net_ipFilter keeps camel case, so
     * both must be copied exactly.
     */
    public static final String netWireless = "net_wireless";
    public static final String netPppoe = "net_pppoe";
    public static final String netSnmp = "net_snmp";
    public static final String netPortConf = "net_port_conf";
    public static final String netEmail = "net_email";
    public static final String netFtp = "net_ftp";
    public static final String netRtsp = "net_rtsp";
    public static final String netDdns = "net_ddns";
    public static final String netHttps = "net_https";
    public static final String netIpFilter = "net_ipFilter";

    /*** Device and storage keys ***/
    public static final String deviceAudio = "device_audio";
    /**
     * ipc_disk_format sits with the storage keys but starts with "ipc_", so a test on "storage_"
     * misses it; ipc_upgrade does the same among the system keys.
     */
    public static final String storageDisk = "storage_disk";
    public static final String storageCloud = "storage_cloud";
    public static final String ipcDiskFormat = "ipc_disk_format";

    /*** System keys ***/
    public static final String sysGeneral = "sys_general";
    /**
     * sys_date_time and sys_date_ntp are separate keys, and sysInfo_base puts camel case before
     * its underscore, unlike the other system keys.
     */
    public static final String sysDateTime = "sys_date_time";
    public static final String sysDateNtp = "sys_date_ntp";
    public static final String sysDst = "sys_dst";
    public static final String sysUser = "sys_user";
    public static final String sysMaintLog = "sys_maint_log";
    public static final String sysLoadDefault = "sys_load_default";
    public static final String ipcUpgrade = "ipc_upgrade";
    public static final String sysParamMgt = "sys_param_mgt";
    public static final String sysAutoReboot = "sys_auto_reboot";
    public static final String sysInfoBase = "sysInfo_base";
}
