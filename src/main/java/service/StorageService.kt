package service

/**
 * 存储相关接口
 */
interface StorageService
